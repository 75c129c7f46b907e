/*
 * Exercises the Fabric registrar end to end against a fresh item registry, in one pass: id
 * creation, direct registration, supplier registration and a dynamic registry.
 */
package dev.worldgen.apollib.platform.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.mojang.serialization.Codec;

import dev.worldgen.apollib.Apollib;
import dev.worldgen.apollib.registry.ApollibRegistrar;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.event.registry.DynamicRegistries;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.junit.jupiter.api.Test;

class FabricApollibRegistrarTest {
    @Test
    void registersEachEntryAtOnce() {
        Registry<Object> items = new Registry<>(ResourceKey.createRegistryKey(Identifier.parse("minecraft:item")));
        ResourceKey<Registry<String>> gemSets = ResourceKey.createRegistryKey(Identifier.parse("testmod:gem_sets"));
        ApollibRegistrar registrar = Apollib.createRegistrar("testmod");
        assertEquals(Identifier.parse("testmod:ruby"), registrar.createId("ruby"));

        String ruby = "ruby";
        // register returns its argument, and the entry can be read straight away, before
        // registerAll.
        assertSame(ruby, registrar.register(items, "ruby", ruby));
        assertSame(ruby, items.getValue(registrar.createId("ruby")));
        Supplier<String> sapphire = registrar.registerSupplier(items, "sapphire", () -> "sapphire");
        registrar.registerRegistry(gemSets, Codec.STRING);
        // The codec is recorded in Fabric's dynamic registry list under the key's identifier.
        assertSame(Codec.STRING, DynamicRegistries.getDynamicRegistries().get(gemSets.identifier()));
        registrar.registerAll();
        // After registerAll, the supplier gives exactly the object the registry holds.
        assertSame(items.getValue(registrar.createId("sapphire")), sapphire.get());
        assertSame(sapphire.get(), sapphire.get());
    }
}
