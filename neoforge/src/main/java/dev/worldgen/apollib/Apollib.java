package dev.worldgen.apollib;

import com.mojang.serialization.Codec;

import dev.worldgen.apollib.config.ApollibConfigHolder;
import dev.worldgen.apollib.config.ApollibCopyable;
import dev.worldgen.apollib.platform.neoforge.NeoforgeApollibRegistrar;
import dev.worldgen.apollib.registry.ApollibRegistrar;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.fml.ModList;

/**
 * General-purpose utility class provided by Apollib
 */
public class Apollib {
    public static final String MOD_ID = "apollib";
    /**
     * Shared global table filled by addResourceCondition and read by ConfigResourceCondition.
     * Suppliers are stored, not values, so each test sees the current result.
     */
    public static final Map<Identifier, Supplier<Boolean>> CONDITIONS_BY_ID = new HashMap<>();

    /**
     * Always returns the NeoForge implementation, tied to the given mod ID's event bus.
     */
    public static ApollibRegistrar createRegistrar(String modId) {
        return new NeoforgeApollibRegistrar(modId);
    }

    /**
     * Creates a config holder at the given path.
     * @param id           The unique identifier for the config. Required to register the config
     * @param path         The path to the config file
     * @param codec        The codec for the config
     * @param defaultState The default state of the config
     */
    public static <T extends ApollibCopyable<T>> ApollibConfigHolder<T> createConfigHolder(Identifier id, Path path, Codec<T> codec, T defaultState) {
        return new ApollibConfigHolder<>(id, path, codec, defaultState);
    }

    /**
     * Create a config holder with a path relative to the config directory.
     * @param id           The unique identifier for the config. Required to register the config
     * @param path         A method that provides the path relative to the config directory
     * @param codec        The codec for the config
     * @param defaultState The default state of the config
     */
    public static <T extends ApollibCopyable<T>> ApollibConfigHolder<T> createConfigHolder(Identifier id, UnaryOperator<Path> path, Codec<T> codec, T defaultState) {
        // The operator receives CONFIG_DIRECTORY and its result is used as-is; for example, dir ->
        // dir.resolve("mymod.json") places the file directly in the config directory.
        return new ApollibConfigHolder<>(id, path.apply(ApollibConfigHolder.CONFIG_DIRECTORY), codec, defaultState);
    }

    /**
     * Registers a resource condition with the given ID and condition getter.
     * @param id        The ID of the condition to add.
     * @param condition The condition to add. This should return true if the condition is met.
     */
    public static void addResourceCondition(Identifier id, Supplier<Boolean> condition) {
        // Adding an ID a second time replaces the earlier supplier. IDs never added make
        // ConfigResourceCondition test false.
        CONDITIONS_BY_ID.put(id, condition);
    }

    /**
     * Checks if a mod with the given ID is loaded.
     * @param id The ID of the mod to check.
     * @return True if the mod is loaded, false otherwise.
     */
    public static boolean isModLoaded(String id) {
        return ModList.get().isLoaded(id);
    }

    /**
     * Gets a registry from the given registry access and registry key.
     * This should only be used in places where the registry is guaranteed to be present, like when in world.
     * @param registries  The registry access to get the registry from.
     * @param registryKey The key of the registry to get.
     * @return The registry with the given key.
     */
    public static <T> Registry<T> registry(RegistryAccess registries, ResourceKey<? extends Registry<T>> registryKey) {
        // Throws instead of returning null when the registry is absent, so callers need no null
        // check.
        return registries.lookupOrThrow(registryKey);
    }
}
