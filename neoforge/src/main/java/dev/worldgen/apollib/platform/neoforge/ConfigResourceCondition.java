/*
 * A data-driven resource condition that passes when the supplier stored in Apollib's condition map
 * under its key returns true; the codec reads that key from a "key" field.
 */
package dev.worldgen.apollib.platform.neoforge;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.worldgen.apollib.Apollib;

import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.common.conditions.ICondition;

import org.jetbrains.annotations.NotNull;

public record ConfigResourceCondition(Identifier key) implements ICondition {
    public static final MapCodec<ConfigResourceCondition> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                    Identifier.CODEC.fieldOf("key").forGetter(ConfigResourceCondition::key)
            ).apply(instance, ConfigResourceCondition::new)
    );

    @Override
    public boolean test(@NotNull IContext context) {
        // A key with no registered supplier falls back to a supplier of false, so the condition
        // fails rather than throwing.
        return Apollib.CONDITIONS_BY_ID.getOrDefault(key, () -> false).get();
    }

    @Override
    public @NotNull MapCodec<? extends ICondition> codec() {
        return CODEC;
    }
}
