package dev.worldgen.apollib;

import com.mojang.serialization.Codec;

import dev.worldgen.apollib.config.ApollibConfigHolder;
import dev.worldgen.apollib.config.ApollibCopyable;
import dev.worldgen.apollib.platform.neoforge.NeoforgeApollibRegistrar;
import dev.worldgen.apollib.registry.ApollibRegistrar;

import java.nio.file.Path;
import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.fml.ModList;

public class Apollib {

    public static final String MOD_ID = "apollib";

    public static ApollibRegistrar createRegistrar(String modId) {
        return new NeoforgeApollibRegistrar(modId);
    }

    public static <T extends ApollibCopyable<T>> ApollibConfigHolder<T> createConfigHolder(Identifier id, Path path, Codec<T> codec, T defaultState) {
        return new ApollibConfigHolder<>(id, path, codec, defaultState);
    }

    public static <T extends ApollibCopyable<T>> ApollibConfigHolder<T> createConfigHolder(Identifier id, UnaryOperator<Path> path, Codec<T> codec, T defaultState) {
        // The operator receives CONFIG_DIRECTORY, and whatever path it returns is used as the
        // config file.
        return new ApollibConfigHolder<>(id, path.apply(ApollibConfigHolder.CONFIG_DIRECTORY), codec, defaultState);
    }

    public static boolean isModLoaded(String id) {
        return ModList.get().isLoaded(id);
    }

    public static <T> Registry<T> registry(RegistryAccess registries, ResourceKey<? extends Registry<T>> key) {
        // Throws instead of returning null when the registries hold no entry for the key.
        return registries.lookupOrThrow(key);
    }
}
