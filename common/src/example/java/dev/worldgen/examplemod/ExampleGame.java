/*
 * Drives both loader examples through the same checks once ExampleMod is built. printEntries reads
 * the two gems back from the shared item registry and prints the config file that the holder
 * loaded or wrote. playConfigScreen opens the config screen over a title screen, lists and draws
 * its widgets, then clicks three options and Export, and finally Done. It prints the holder's
 * state and the file afterwards, so the output shows the edits reaching both memory and disk.
 */
package dev.worldgen.examplemod;

import dev.worldgen.apollib.config.ApollibConfigHolder;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Plays the game's part for both examples: its item registry, and a client in which a player opens
 * examplemod's config screen, clicks a few widgets, exports and presses Done.
 */
public final class ExampleGame {
    /**
     * Shared by both example entry points and handed to ExampleMod's constructor, which registers
     * ruby and sapphire into it.
     */
    public static final Registry<Object> ITEMS = new Registry<>(ResourceKey.createRegistryKey(Identifier.parse("minecraft:item")));

    public static void printEntries(ExampleMod mod) throws Exception {
        // Looks ruby up by its namespaced id, examplemod:ruby, to show that register put it in the
        // registry.
        System.out.println("registry minecraft:item holds examplemod:ruby = " + ITEMS.getValue(mod.registrar.createId("ruby")));
        // The sapphire supplier is called before its registry entry is read; once registerAll has
        // run, both give the same Gem.
        System.out.println("sapphire supplier gives " + mod.sapphire.get()
                + ", registry holds examplemod:sapphire = " + ITEMS.getValue(mod.registrar.createId("sapphire")));
        // Same path that ExampleMod hands to the config holder, so this is the file load() read or
        // wrote.
        Path file = ApollibConfigHolder.CONFIG_DIRECTORY.resolve(ExampleMod.MOD_ID + ".json5");
        System.out.println("config loaded from " + file + ": " + mod.config.getState());
        System.out.println(Files.readString(file));
    }

    public static void playConfigScreen(ExampleMod mod) throws Exception {
        Minecraft minecraft = new Minecraft(320, 240);
        Screen titleScreen = new Screen(Component.literal("title screen")) {
        };
        // The title screen is made current first and passed as the parent, so Done can return to
        // it, which the last check compares by identity.
        minecraft.setScreen(titleScreen);
        minecraft.setScreen(mod.configScreen(titleScreen));
        Screen screen = minecraft.screen;
        for (AbstractWidget widget : screen.children()) {
            System.out.println("widget " + widget.getClass().getSimpleName() + " '" + widget.getMessage().getString() + "' width "
                    + widget.getWidth() + (widget.getTooltip() == null ? "" : ", tooltip '" + widget.getTooltip().message().getString() + "'"));
        }
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // Draws once with all three position and tick arguments at zero; the recorded blits show
        // the background draw.
        screen.extractRenderState(graphics, 0, 0, 0);
        System.out.println("drawn: " + graphics.blits);

        // An x of 1000 lies far right of every widget. Cycle buttons advance by one wherever they
        // are clicked, and the radius slider is pushed to its end. From the defaults, enabled
        // becomes false, shape becomes square and radius becomes 7.
        MouseButtonEvent farRight = new MouseButtonEvent(1000, 0, 0);
        // Matched by prefix because option labels carry their current value after a colon.
        for (String clicked : new String[] {"config.examplemod.option.enabled", "config.examplemod.option.shape", "config.examplemod.option.radius"}) {
            AbstractWidget widget = find(screen, clicked);
            widget.onClick(farRight, false);
            widget.onRelease(farRight);
            System.out.println("clicked '" + widget.getMessage().getString() + "'");
        }
        // The clipboard then holds sorted JSON of the edited copy.
        find(screen, "config.apollib.export").onClick(farRight, false);
        System.out.println("export put on the clipboard:\n" + minecraft.keyboardHandler.getClipboard());
        // Done stores the copy in the holder, saves it and sets the parent screen back.
        find(screen, "config.apollib.done").onClick(farRight, false);
        System.out.println("after Done: state " + mod.config.getState() + ", back on the title screen: " + (minecraft.screen == titleScreen));
        System.out.println(Files.readString(ApollibConfigHolder.CONFIG_DIRECTORY.resolve(ExampleMod.MOD_ID + ".json5")));
    }

    private static AbstractWidget find(Screen screen, String message) {
        // Returns the first widget whose label starts with the given text; findFirst plus
        // orElseThrow throws NoSuchElementException when no label matches.
        return screen.children().stream().filter(widget -> widget.getMessage().getString().startsWith(message)).findFirst().orElseThrow();
    }
}
