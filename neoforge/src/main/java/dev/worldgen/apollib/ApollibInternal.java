/*
 * Holds the library's own registrar for the apollib namespace, and builds identifiers in that
 * namespace from a bare path name.
 */
package dev.worldgen.apollib;

import dev.worldgen.apollib.registry.ApollibRegistrar;

import net.minecraft.resources.Identifier;

/**
 * Class for internal things relating to Apollib.
 */
public class ApollibInternal {
    public static final ApollibRegistrar REGISTRAR = Apollib.createRegistrar(Apollib.MOD_ID);

    public static Identifier id(String name) {
        return Identifier.fromNamespaceAndPath(Apollib.MOD_ID, name);
    }
}
