// Stand-in for NeoForge: a registry entry that exists once its RegisterEvent has fired.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final Identifier id;
    private final Supplier<? extends T> supplier;
    private T value;

    /**
     * In NeoForge the DeferredRegister, not the holder, keeps the factory.
     */
    DeferredHolder(Identifier id, Supplier<? extends T> supplier) {
        this.id = id;
        this.supplier = supplier;
    }

    void register(Registry<R> registry) {
        this.value = Registry.register(registry, this.id, this.supplier.get());
    }

    @Override
    public T get() {
        if (this.value == null) {
            throw new IllegalStateException("Registry entry not present yet: " + this.id);
        }
        return this.value;
    }
}
