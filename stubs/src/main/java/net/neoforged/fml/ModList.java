// Stand-in for NeoForge: the loaded mods, which the host adds as the loader would.
package net.neoforged.fml;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Map<String, ModContainer> containers = new LinkedHashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    /**
     * NeoForge has no such method; here a repeated mod id replaces the earlier container.
     */
    public void add(ModContainer container) {
        this.containers.put(container.getModId(), container);
    }

    public boolean isLoaded(String modId) {
        return this.containers.containsKey(modId);
    }

    public Optional<ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(this.containers.get(modId));
    }
}
