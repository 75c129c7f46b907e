package dev.worldgen.apollib.registry;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

/**
 * Registrars bind a mod id, and every registered entry gets an id in that namespace.
 */
public interface ApollibRegistrar {
    String modId();

    <T> Supplier<T> register(Registry<? super T> registry, String id, Supplier<T> entry);
    <T> T register(Registry<? super T> registry, String id, T entry);
    /**
     * Called once all entries are declared, for platforms that register late.
     */
    void registerAll();

    default Identifier createId(String path){
        return Identifier.fromNamespaceAndPath(modId(), path);
    }
}
