/*
 * Gathers registrations into one NeoForge deferred register per registry, and dynamic datapack
 * registries into callbacks; nothing reaches the game until registerAll attaches them to the
 * owning mod's event bus, so registrations should come first.
 */
package dev.worldgen.apollib.platform.neoforge;

import com.mojang.serialization.Codec;

import dev.worldgen.apollib.registry.ApollibRegistrar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NewDatapackRegistryEvent;

public final class NeoforgeApollibRegistrar implements ApollibRegistrar {
    private final String modId;
    /**
     * Keyed by registry key; each register is created on first use and reused for later entries to
     * the same registry.
     */
    private final Map<ResourceKey, DeferredRegister> registerCache;
    private final List<Consumer<NewDatapackRegistryEvent>> dynamicRegistries;

    public NeoforgeApollibRegistrar(String modId) {
        this.modId = modId;
        this.registerCache = new HashMap<>();
        this.dynamicRegistries = new ArrayList<>();
    }

    @Override
    public <T> Supplier<T> registerSupplier(Registry<? super T> registry, String name, Supplier<T> value) {
        // Returns the deferred holder, which yields the value once registration has run.
        return registerCache.computeIfAbsent(registry.key(), (id) -> DeferredRegister.create(registry.key().identifier(), modId)).register(name, value);
    }

    @Override
    public <T> T register(Registry<? super T> registry, String name, T value) {
        // Wrapped in a constant supplier, so the caller gets the same instance back at once.
        registerCache.computeIfAbsent(registry.key(), (id) -> DeferredRegister.create(registry.key().identifier(), modId)).register(name, () -> value);
        return value;
    }

    @Override
    public <T> void registerRegistry(ResourceKey<Registry<T>> key, Codec<T> codec) {
        // Queued until the datapack registry event fires, then declared there as a world registry
        // with this codec.
        dynamicRegistries.add((event) -> event.worldRegistry(key, codec));
    }

    @Override
    public void registerAll() {
        // Throws when no mod with this id is loaded, since the Optional is then empty.
        final ModContainer container = ModList.get().getModContainerById(modId).get();
        final IEventBus bus = container.getEventBus();
        registerCache.values().forEach(deferredRegister -> deferredRegister.register(bus));
        bus.addListener((NewDatapackRegistryEvent event) -> dynamicRegistries.forEach(consumer -> consumer.accept(event)));
    }

    @Override
    public String modId() {
        return modId;
    }
}
