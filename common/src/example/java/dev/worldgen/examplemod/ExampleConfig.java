/*
 * Holds the example mod's four settings as public mutable fields, with a codec that reads and
 * writes them as one map and a shared default instance. The config holder decodes a file into an
 * instance and gives the screen a copy. rows binds each widget to a field of that copy, so edits
 * reach the holder only when the screen stores the copy. Shape is stored by its lowercase name.
 */
package dev.worldgen.examplemod;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.worldgen.apollib.client.gui.element.ApollibRowHelper;
import dev.worldgen.apollib.config.ApollibCopyable;

import net.minecraft.ChatFormatting;
import net.minecraft.util.StringRepresentable;

/**
 * Example mod's config: what its JSON5 file holds and its screen edits.
 */
public class ExampleConfig implements ApollibCopyable<ExampleConfig> {
    /**
     * Every field uses fieldOf, so a file lacking any of the four keys fails to decode. The group
     * order matches the constructor's parameters and also sets the key order of the written file.
     */
    public static final Codec<ExampleConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.BOOL.fieldOf("enabled").forGetter((ExampleConfig config) -> config.enabled),
            Codec.INT.fieldOf("radius").forGetter((ExampleConfig config) -> config.radius),
            Codec.FLOAT.fieldOf("chance").forGetter((ExampleConfig config) -> config.chance),
            Shape.CODEC.fieldOf("shape").forGetter((ExampleConfig config) -> config.shape)
    ).apply(instance, ExampleConfig::new));
    /**
     * One shared instance: the holder tests expect this very object back after Back or after a
     * rejected file, and the screen tests check that its enabled stays true after Done, so screens
     * edit copies and not this.
     */
    public static final ExampleConfig DEFAULT = new ExampleConfig(true, 3, 0.5f, Shape.CIRCLE);

    public boolean enabled;
    public int radius;
    public float chance;
    public Shape shape;

    public ExampleConfig(boolean enabled, int radius, float chance, Shape shape) {
        this.enabled = enabled;
        this.radius = radius;
        this.chance = chance;
        this.shape = shape;
    }

    @Override
    public ExampleConfig copy() {
        // All four fields are primitives or enum constants, so the copy shares nothing mutable
        // with the original.
        return new ExampleConfig(this.enabled, this.radius, this.chance, this.shape);
    }

    @Override
    public String toString() {
        // The holder test compares against this exact text, so a format change breaks it.
        return "enabled=" + this.enabled + ", radius=" + this.radius + ", chance=" + this.chance + ", shape=" + this.shape.getSerializedName();
    }

    /**
     * The rows of the config screen; they edit the screen's copy of the state.
     */
    public static void rows(ApollibRowHelper rows) {
        // Every setter lambda below captures this one object, so all widgets write into the copy
        // that Done later stores.
        ExampleConfig state = (ExampleConfig) rows.screen().modifiedState;
        rows.singleLineText("general").format(ChatFormatting.BOLD).addBig();
        // The argument to withTooltip is the default shown under the tooltip key; the row helper
        // test shows false rendered as "config.apollib.defaultfalse".
        rows.booleanButton("enabled", value -> state.enabled = value, state.enabled).withTooltip(DEFAULT.enabled).addSmall();
        rows.enumButton("shape", value -> state.shape = value, state.shape, Shape.values()).withTooltip().addSmall();
        rows.spacer();
        // Runs from 0 to 10 with 4 as the step. The slider hands over a float and intValue
        // truncates it, so from the default 3 the radius can become only 3 or 7.
        rows.intSlider("radius", 0, 10, 4, value -> state.radius = value.intValue(), state.radius).withTooltip(DEFAULT.radius).addBig();
        // The slider's float goes straight into chance; with a 0.25 step from 0.5 it lands on 0,
        // 0.25, 0.5, 0.75 or 1. The row helper test shows a variableWidth row added big staying
        // 150 wide.
        rows.doubleSlider("chance", 0, 1, 0.25f, value -> state.chance = value, state.chance).variableWidth().addBig();
        rows.multiLineText("note").addBig();
    }

    public enum Shape implements StringRepresentable {
        CIRCLE, SQUARE;

        /**
         * The read name is upper-cased before valueOf, so "square", "SQUARE" and a single-quoted
         * 'square' in a hand-written file all decode. Encoding writes the lowercase form.
         */
        public static final Codec<Shape> CODEC = Codec.STRING.xmap(name -> Shape.valueOf(name.toUpperCase()), Shape::getSerializedName);

        @Override
        public String getSerializedName() {
            // This lowercase name is what the file, the export and the shape button's label show,
            // e.g. "config.testmod.option.shape: circle".
            return this.name().toLowerCase();
        }
    }
}
