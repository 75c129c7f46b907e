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
import net.neoforged.neoforge.registries.DataPackRegistryEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class NeoforgeApollibRegistrar implements ApollibRegistrar {
    private final String modId;
    /**
     * Holds one DeferredRegister per registry key, created lazily on first use. Raw types let one
     * map hold every registry type.
     */
    private final Map<ResourceKey, DeferredRegister> registerCache;
    private final List<Consumer<DataPackRegistryEvent.NewRegistry>> dynamicRegistries;

    public NeoforgeApollibRegistrar(String modId) {
        this.modId = modId;
        this.registerCache = new HashMap<>();
        this.dynamicRegistries = new ArrayList<>();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> Supplier<T> registerSupplier(Registry<? super T> registry, String name, Supplier<T> value) {
        // The raw DeferredRegister makes the returned holder an unchecked Supplier<T>.
        return registerCache.computeIfAbsent(registry.key(), key -> DeferredRegister.create(registry.key().identifier(), modId)).register(name, value);
    }

    @Override
    public <T> T register(Registry<? super T> registry, String name, T value) {
        // The value is returned at once, but its registration only happens once registerAll
        // attaches the register to the bus.
        registerCache.computeIfAbsent(registry.key(), key -> DeferredRegister.create(registry.key().identifier(), modId)).register(name, () -> value);
        return value;
    }

    @Override
    public <T> void registerRegistry(ResourceKey<Registry<T>> key, Codec<T> codec) {
        this.dynamicRegistries.add(event -> event.dataPackRegistry(key, codec));
    }

    @Override
    public void registerAll() {
        // Registers first created after this call are never attached. get() throws if modId is not
        // a loaded mod.
        ModContainer container = ModList.get().getModContainerById(modId()).get();
        IEventBus bus = container.getEventBus();
        this.registerCache.values().forEach(deferredRegister -> deferredRegister.register(bus));
        // The list is read when the event fires, so registries added after registerAll are still
        // included.
        bus.addListener((DataPackRegistryEvent.NewRegistry event) -> this.dynamicRegistries.forEach(consumer -> consumer.accept(event)));
    }

    @Override
    public String modId() {
        return modId;
    }
}
