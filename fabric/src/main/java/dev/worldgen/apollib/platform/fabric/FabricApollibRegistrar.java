/*
 * Registers values and data-driven registries for one mod through Fabric, doing each registration
 * at once when called, with ids built by createId from the given name.
 */
package dev.worldgen.apollib.platform.fabric;

import com.mojang.serialization.Codec;

import dev.worldgen.apollib.registry.ApollibRegistrar;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.event.registry.DynamicRegistries;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public record FabricApollibRegistrar(String modId) implements ApollibRegistrar {

    @Override
    public <T> Supplier<T> registerSupplier(Registry<? super T> registry, String name, Supplier<T> value) {
        // The supplier is invoked once, here at registration, and the returned supplier always
        // hands back that same registered object instead of calling the original again.
        T registered = Registry.register(registry, createId(name), value.get());
        return () -> registered;
    }

    @Override
    public <T> T register(Registry<? super T> registry, String name, T value) {
        return Registry.register(registry, createId(name), value);
    }

    @Override
    @SuppressWarnings("UnstableApiUsage")
    public <T> void registerRegistry(ResourceKey<Registry<T>> key, Codec<T> codec) {
        // The registry's entries are decoded with the given codec through Fabric's dynamic
        // registry API.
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
