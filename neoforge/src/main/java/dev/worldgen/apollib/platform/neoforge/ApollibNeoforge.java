/*
 * Mod entry point that queues the config condition serializer on the shared internal registrar,
 * then attaches every queued registration to the mod's event bus.
 */
package dev.worldgen.apollib.platform.neoforge;

import dev.worldgen.apollib.Apollib;
import dev.worldgen.apollib.ApollibInternal;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@Mod(Apollib.MOD_ID)
public class ApollibNeoforge {

    public ApollibNeoforge(IEventBus bus) {
        // This must come before registerAll, which attaches only the deferred registers already
        // cached.
        ApollibInternal.REGISTRAR.register(NeoForgeRegistries.CONDITION_SERIALIZERS, "config", ConfigResourceCondition.CODEC);
        ApollibInternal.REGISTRAR.registerAll();
    }
}
