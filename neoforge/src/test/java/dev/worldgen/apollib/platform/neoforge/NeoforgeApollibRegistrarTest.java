/*
 * Checks that a registrar made by Apollib.createRegistrar queues entries and datapack registries
 * and hands them over only when the mod bus posts RegisterEvent and NewDatapackRegistryEvent.
 * Before that, queued entries are absent and their suppliers throw. registerAll hooks the
 * registrar onto the mod's bus, so it needs the mod to be known. A registry queued even after
 * registerAll still reaches the event.
 */
package dev.worldgen.apollib.platform.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mojang.serialization.Codec;

import dev.worldgen.apollib.Apollib;
import dev.worldgen.apollib.TestLoader;
import dev.worldgen.apollib.registry.ApollibRegistrar;

import java.util.NoSuchElementException;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.NewDatapackRegistryEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.junit.jupiter.api.Test;

class NeoforgeApollibRegistrarTest {
    @Test
    void registersEntriesAndDatapackRegistriesWhenTheModBusFires() {
        // registerAll below looks this mod up, and it succeeds here, unlike with unloadedmod in
        // the last test.
        IEventBus bus = TestLoader.modBus("registrarmod");
        Registry<Object> items = new Registry<>(ResourceKey.createRegistryKey(Identifier.parse("minecraft:item")));
        ResourceKey<Registry<String>> early = ResourceKey.createRegistryKey(Identifier.parse("registrarmod:early"));
        ResourceKey<Registry<String>> late = ResourceKey.createRegistryKey(Identifier.parse("registrarmod:late"));
        ApollibRegistrar registrar = Apollib.createRegistrar("registrarmod");
        assertEquals(Identifier.parse("registrarmod:ruby"), registrar.createId("ruby"));

        String ruby = "ruby";
        // register returns the value it was given right away, before anything is in the registry.
        assertSame(ruby, registrar.register(items, "ruby", ruby));
        Supplier<String> sapphire = registrar.registerSupplier(items, "sapphire", () -> "sapphire");
        registrar.registerRegistry(early, Codec.STRING);
        registrar.registerAll();
        // This registry is queued after registerAll, yet the event still lists it, which shows
        // that the queue is read when the event fires, not when registerAll runs.
        registrar.registerRegistry(late, Codec.STRING);
        // Before the bus fires, the registry has no entry for ruby and the supplier throws rather
        // than giving null.
        assertNull(items.getValue(registrar.createId("ruby")));
        assertThrows(IllegalStateException.class, sapphire::get);

        bus.post(new RegisterEvent(items));
        NewDatapackRegistryEvent event = bus.post(new NewDatapackRegistryEvent());
        assertSame(ruby, items.getValue(registrar.createId("ruby")));
        // Once RegisterEvent has run, the supplier resolves to the very object that was put in the
        // registry.
        assertSame(sapphire.get(), items.getValue(registrar.createId("sapphire")));
        assertEquals(Set.of(early.identifier(), late.identifier()), event.getRegistries().keySet());
    }

    @Test
    void registerAllNeedsTheModToBeLoaded() {
        assertThrows(NoSuchElementException.class, () -> Apollib.createRegistrar("unloadedmod").registerAll());
    }
}
