/*
 * Builds the example mod's content in its constructor: two gems in the given item registry, one
 * direct and one through a supplier, a datapack registry of gem sets, and a config holder loaded
 * from examplemod.json5. The same instance then makes config screens that edit that holder.
 */
package dev.worldgen.examplemod;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.worldgen.apollib.Apollib;
import dev.worldgen.apollib.client.gui.ApollibConfigScreen;
import dev.worldgen.apollib.config.ApollibConfigHolder;
import dev.worldgen.apollib.registry.ApollibRegistrar;

import java.util.function.Supplier;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/**
 * A small mod that uses Apollib as a real one would; the same source runs on both loaders.
 */
public class ExampleMod {
    public static final String MOD_ID = "examplemod";

    /**
     * createId uses MOD_ID as the namespace, e.g. createId("ruby") is examplemod:ruby.
     */
    public final ApollibRegistrar registrar = Apollib.createRegistrar(MOD_ID);
    public final ResourceKey<Registry<Gem>> gemSets = ResourceKey.createRegistryKey(this.registrar.createId("gem_sets"));
    public final Gem ruby;
    public final Supplier<Gem> sapphire;
    public final ApollibConfigHolder<ExampleConfig> config;

    public ExampleMod(Registry<Object> items) {
        // register hands back the very Gem it registered, so ruby is usable at once.
        this.ruby = this.registrar.register(items, "ruby", new Gem("red"));
        // The Gem is built only through the supplier. Its get gives the registered entry once
        // registerAll has run.
        this.sapphire = this.registrar.registerSupplier(items, "sapphire", () -> new Gem("blue"));
        this.registrar.registerAll();
        this.registrar.registerRegistry(this.gemSets, Gem.CODEC);
        this.config = Apollib.createConfigHolder(this.registrar.createId("config"),
                ApollibConfigHolder.CONFIG_DIRECTORY.resolve(MOD_ID + ".json5"), ExampleConfig.CODEC, ExampleConfig.DEFAULT);
        // A missing file gets the default written; a file that fails to parse or decode leaves the
        // default as the state.
        this.config.load();
    }

    public ApollibConfigScreen<ExampleConfig> configScreen(Screen parent) {
        // ExampleConfig::rows builds the widgets, and parent is the screen that Done and Back
        // return to.
        return new ApollibConfigScreen<>(MOD_ID, parent, this.config, ExampleConfig::rows);
    }

    public record Gem(String color) {
        public static final Codec<Gem> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.STRING.fieldOf("color").forGetter(Gem::color)
        ).apply(instance, Gem::new));
    }
}
