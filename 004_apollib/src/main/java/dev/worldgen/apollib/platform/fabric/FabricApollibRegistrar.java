package dev.worldgen.apollib.platform.fabric;

import com.mojang.serialization.Codec;

import dev.worldgen.apollib.registry.ApollibRegistrar;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.event.registry.DynamicRegistries;
import net.minecraft.class_2378;
import net.minecraft.class_5321;

public record FabricApollibRegistrar(String modId) implements ApollibRegistrar {

    @Override
    public <T> Supplier<T> registerSupplier(class_2378<? super T> registry, String name, Supplier<T> value) {
        // Registration runs when the returned supplier is called, not here, and runs again on
        // every call.
        return () -> class_2378.method_10230(registry, createId(name), value.get());
    }

    @Override
    public <T> T register(class_2378<? super T> registry, String name, T value) {
        return class_2378.method_10230(registry, createId(name), value);
    }

    @Override
    @SuppressWarnings("UnstableApiUsage")
    public <T> void registerRegistry(class_5321<class_2378<T>> key, Codec<T> codec) {
        DynamicRegistries.register(key, codec);
    }

    /**
     * register and registerRegistry act at once and nothing is queued, so there is nothing left to
     * do here.
     */
    @Override
    public void registerAll() {
        // No-op for fabric
    }
}
