// Stand-in for the game (Minecraft): the registries of a world, looked up by key.
package net.minecraft.core;

import java.util.List;

import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
    <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<E>> key);

    class ImmutableRegistryAccess implements RegistryAccess {
        private final List<Registry<?>> registries;

        public ImmutableRegistryAccess(List<Registry<?>> registries) {
            this.registries = registries;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<E>> key) {
            // Scans the list and takes the first registry whose key identifier matches; the game
            // keeps its registries in a map keyed by registry key.
            return (Registry<E>) this.registries.stream()
                    .filter(registry -> registry.key().identifier().equals(key.identifier()))
                    .findFirst()
                    .orElseThrow(() -> new IllegalStateException("Missing registry: " + key.identifier()));
        }
    }
}
