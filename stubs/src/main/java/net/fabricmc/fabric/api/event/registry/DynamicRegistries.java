// Stand-in for Fabric API: registries that datapacks fill, added by mods while they initialise.
package net.fabricmc.fabric.api.event.registry;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class DynamicRegistries {
    private static final Map<Identifier, Codec<?>> DYNAMIC_REGISTRIES = new LinkedHashMap<>();

    public static <T> void register(ResourceKey<? extends Registry<T>> key, Codec<T> codec) {
        DYNAMIC_REGISTRIES.put(key.identifier(), codec);
    }

    /**
     * Returns the live map from registry id to codec, whereas Fabric API's method returns a list
     * of registry data entries.
     */
    public static Map<Identifier, Codec<?>> getDynamicRegistries() {
        return DYNAMIC_REGISTRIES;
    }
}
