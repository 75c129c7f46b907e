/*
 * Checks the NeoForge config screen end to end: widget order, background placement, what Done,
 * Back and Export do, and how a failing codec disables Export. Each test calls open with a codec,
 * which saves the default to a temporary file and opens the screen over a parent. click finds a
 * widget by label prefix, clicks it and returns it for further checks.
 */
package dev.worldgen.apollib.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import dev.worldgen.apollib.Apollib;
import dev.worldgen.apollib.config.ApollibConfigHolder;
import dev.worldgen.examplemod.ExampleConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ApollibConfigScreenTest {
    private static final Identifier ID = Identifier.parse("testmod:config");

    private final Minecraft minecraft = new Minecraft(320, 240);
    private final Screen parent = new Screen(Component.literal("parent")) {
    };
    @TempDir
    Path dir;

    /**
     * The codec is a parameter so that a test can pass one whose encoding fails.
     */
    private ApollibConfigHolder<ExampleConfig> open(Codec<ExampleConfig> codec) {
        ApollibConfigHolder<ExampleConfig> holder = Apollib.createConfigHolder(ID, this.dir.resolve("screen.json5"), codec, ExampleConfig.DEFAULT);
        // Saving the default first makes the file exist, so there is something to compare with.
        holder.save();
        this.minecraft.setScreen(this.parent);
        this.minecraft.setScreen(new ApollibConfigScreen<>("testmod", this.parent, holder, ExampleConfig::rows));
        return holder;
    }

    private AbstractWidget click(String message) {
        AbstractWidget widget = this.minecraft.screen.children().stream()
                .filter(child -> child.getMessage().getString().startsWith(message)).findFirst().orElseThrow();
        // Clicks at the origin; cycle buttons advance wherever they are clicked.
        widget.onClick(new MouseButtonEvent(0, 0, 0), false);
        return widget;
    }

    private String file() throws IOException {
        return Files.readString(this.dir.resolve("screen.json5"));
    }

    @Test
    void showsTitleRowsAndFooterWithTheBackgroundBetweenHeaderAndFooter() {
        this.open(ExampleConfig.CODEC);
        // The order is the title, then the rows as ExampleConfig.rows adds them, then Done, Export
        // and Back. The spacer adds no widget, and option labels show their current value.
        assertEquals(List.of("config.testmod.title", "config.testmod.general", "config.testmod.option.enabled: options.on",
                        "config.testmod.option.shape: circle", "config.testmod.option.radius: 3", "config.testmod.option.chance: 0.5",
                        "config.testmod.note", "config.apollib.done", "config.apollib.export", "config.apollib.back"),
                this.minecraft.screen.children().stream().map(widget -> widget.getMessage().getString()).toList());
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        this.minecraft.screen.extractRenderState(graphics, 0, 0, 0);
        // A single background blit, 320 wide, from y 31 with height 178, ends at 209. That leaves
        // 31 pixels at the top for the title and 31 at the bottom of the 240-high screen for the
        // footer.
        assertEquals(List.of(new GuiGraphicsExtractor.Blit(RenderPipelines.GUI_TEXTURED, ApollibConfigScreen.BACKGROUND, 0, 31, 320, 178)), graphics.blits);
    }

    @Test
    void doneStoresTheEditedCopySavesAndReturnsToTheParent() throws IOException {
        ApollibConfigHolder<ExampleConfig> holder = this.open(ExampleConfig.CODEC);
        this.click("config.testmod.option.enabled");
        this.click("config.apollib.done");
        // The holder now has the edited state while DEFAULT still says true, so the screen edited
        // a copy.
        assertFalse(holder.getState().enabled);
        assertTrue(ExampleConfig.DEFAULT.enabled);
        assertTrue(this.file().contains("enabled: false"));
        assertSame(this.parent, this.minecraft.screen);
    }

    @Test
    void backLeavesHolderAndFileAsTheyWere() throws IOException {
        ApollibConfigHolder<ExampleConfig> holder = this.open(ExampleConfig.CODEC);
        String before = this.file();
        this.click("config.testmod.option.enabled");
        this.click("config.apollib.back");
        // The same instance as before, so Back did not store the copy.
        assertSame(ExampleConfig.DEFAULT, holder.getState());
        assertEquals(before, this.file());
        assertSame(this.parent, this.minecraft.screen);
    }

    @Test
    void exportPutsSortedJsonOnTheClipboard() {
        this.open(ExampleConfig.CODEC);
        // One click turns circle to square, and the export shows this edit before any Done.
        this.click("config.testmod.option.shape");
        this.click("config.apollib.export");
        assertEquals("{\n  \"chance\": 0.5,\n  \"enabled\": true,\n  \"radius\": 3,\n  \"shape\": \"square\"\n}",
                this.minecraft.keyboardHandler.getClipboard());
    }

    @Test
    void failedExportDisablesTheButtonWithTheErrorTooltip() {
        // A codec whose encoding always fails, while its decoding defers to the real codec.
        this.open(new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, ExampleConfig value) {
                return DataResult.error(() -> "cannot encode");
            }

            public <T> DataResult<ExampleConfig> parse(DynamicOps<T> ops, T input) {
                return ExampleConfig.CODEC.parse(ops, input);
            }
        });
        AbstractWidget export = this.click("config.apollib.export");
        // After a failed encode, the button is inactive, carries the error tooltip and leaves the
        // clipboard empty.
        assertFalse(export.active);
        assertEquals("Cannot export due to an error. Please report this to the mod's bug report page.", export.getTooltip().message().getString());
        assertEquals("", this.minecraft.keyboardHandler.getClipboard());
    }
}
