/*
 * Runs the example the way Fabric would: it builds the mod and prints the dynamic registries its
 * constructor added. It then prints the registry entries and the config, and plays the config
 * screen.
 */
package dev.worldgen.examplemod;

import net.fabricmc.fabric.api.event.registry.DynamicRegistries;

/**
 * Plays Fabric's part: examplemod is initialised, then the player opens its config screen.
 */
public class FabricExample {
    public static void main(String[] args) throws Exception {
        ExampleMod mod = new ExampleMod(ExampleGame.ITEMS);
        // The Fabric registrar test shows that registerRegistry records its key here, so
        // examplemod:gem_sets should be listed.
        System.out.println("dynamic registries added: " + DynamicRegistries.getDynamicRegistries().keySet());
        ExampleGame.printEntries(mod);
        ExampleGame.playConfigScreen(mod);
    }
}
