package dev.worldgen.apollib.registry;

import java.util.function.Supplier;

import net.minecraft.core.Registry;

public record FabricApollibRegistrar(String modId) implements ApollibRegistrar {
    @Override
    public <T> Supplier<T> register(Registry<? super T> registry, String id, Supplier<T> value) {
        return () -> Registry.register(registry, createId(id), value.get());
    }

    @Override
    public <T> T register(Registry<? super T> registry, String id, T entry) {
        return Registry.register(registry, createId(id), entry);
    }

    @Override
    public void registerAll() {
        // no-op
    }
}
