// Stand-in for NeoForge: fired on a mod bus for the mod to add registries that datapacks fill.
package net.neoforged.neoforge.registries;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;

public class NewDatapackRegistryEvent extends Event {
    private final Map<Identifier, Codec<?>> registries = new LinkedHashMap<>();

    public <T> void worldRegistry(ResourceKey<Registry<T>> key, Codec<T> codec) {
        this.registries.put(key.identifier(), codec);
    }

    public Map<Identifier, Codec<?>> getRegistries() {
        return this.registries;
    }
}
