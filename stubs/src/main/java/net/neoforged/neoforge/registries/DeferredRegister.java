// Stand-in for NeoForge: entries of one mod for one registry, registered when the mod bus fires its RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final Identifier registryName;
    private final String namespace;
    private final List<DeferredHolder<T, ? extends T>> holders = new ArrayList<>();

    private DeferredRegister(Identifier registryName, String namespace) {
        this.registryName = registryName;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Identifier registryName, String namespace) {
        return new DeferredRegister<>(registryName, namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        DeferredHolder<T, I> holder = new DeferredHolder<>(Identifier.fromNamespaceAndPath(this.namespace, name), supplier);
        this.holders.add(holder);
        return holder;
    }

    public void register(IEventBus bus) {
        // A second call adds a second listener, so entries get registered twice and the registry
        // throws, while the game rejects the second call itself.
        bus.addListener(RegisterEvent.class, this::registerEntries);
    }

    @SuppressWarnings("unchecked")
    private void registerEntries(RegisterEvent event) {
        if (event.registry.key().identifier().equals(this.registryName)) {
            this.holders.forEach(holder -> holder.register((Registry<T>) event.registry));
        }
    }
}
