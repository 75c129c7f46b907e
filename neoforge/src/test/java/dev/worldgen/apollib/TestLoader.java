/*
 * Sets up Apollib's NeoForge side once per test JVM and hands out event buses for test mods, each
 * one registered in ModList under its id.
 */
package dev.worldgen.apollib;

import dev.worldgen.apollib.platform.neoforge.ApollibNeoforge;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Plays the loader's part for the tests: constructs ApollibNeoforge once per run and gives each test mod its bus.
 */
public final class TestLoader {
    /**
     * This is initialised before the static block below, which needs the bus.
     */
    private static final IEventBus APOLLIB_BUS = modBus(Apollib.MOD_ID);

    static {
        new ApollibNeoforge(APOLLIB_BUS);
        // Posting this registers Apollib's condition codec once, for every later test.
        APOLLIB_BUS.post(new RegisterEvent(NeoForgeRegistries.CONDITION_SERIALIZERS));
    }

    /**
     * Has no body. Calling it forces class initialisation, which runs the static block if it has
     * not run yet.
     */
    public static void start() {
    }

    public static IEventBus modBus(String modId) {
        IEventBus bus = BusBuilder.builder().build();
        ModList.get().add(new ModContainer(modId, bus));
        return bus;
    }
}
