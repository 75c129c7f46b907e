// Stand-in for the game (Minecraft): a registry that holds one value under each id.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> entries = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return this.key;
    }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        // Never frozen here, while the game's registries refuse new entries once frozen.
        if (registry.entries.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate id " + id + " in registry " + registry.key.identifier());
        }
        return value;
    }

    public T getValue(Identifier id) {
        return this.entries.get(id);
    }
}
