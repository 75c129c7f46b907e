/*
 * Static entry points a mod calls for a registrar, here the Fabric one for the given mod id, and
 * for a holder that keeps a codec-backed, copyable config in a file.
 */
package dev.worldgen.apollib;

import com.mojang.serialization.Codec;

import dev.worldgen.apollib.config.ApollibConfigHolder;
import dev.worldgen.apollib.config.ApollibCopyable;
import dev.worldgen.apollib.registry.ApollibRegistrar;
import dev.worldgen.apollib.platform.fabric.FabricApollibRegistrar;

import java.nio.file.Path;

import net.minecraft.resources.Identifier;

public class Apollib {
    public static final String MOD_ID = "apollib";

    public static ApollibRegistrar createRegistrar(String modId) {
        return new FabricApollibRegistrar(modId);
    }

    /**
     * Only builds the holder; until the caller runs load, its state is defaultState.
     */
    public static <T extends ApollibCopyable<T>> ApollibConfigHolder<T> createConfigHolder(Identifier id, Path path, Codec<T> codec, T defaultState) {
        return new ApollibConfigHolder<>(id, path, codec, defaultState);
    }
}
