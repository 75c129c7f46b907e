/*
 * Checks the config screen's three footer buttons on Fabric, against a holder whose file sits in a
 * fresh temporary folder. Each test starts with the default saved to disk and the screen opened
 * over a parent. It then clicks widgets by label and checks the holder state, the file text, the
 * clipboard and which screen is current.
 */
package dev.worldgen.apollib.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.worldgen.apollib.Apollib;
import dev.worldgen.apollib.config.ApollibConfigHolder;
import dev.worldgen.examplemod.ExampleConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ApollibConfigScreenTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own client and parent.
     */
    private final Minecraft minecraft = new Minecraft(320, 240);
    private final Screen parent = new Screen(Component.literal("parent")) {
    };
    @TempDir
    Path dir;
    private ApollibConfigHolder<ExampleConfig> holder;

    @BeforeEach
    void open() {
        this.holder = Apollib.createConfigHolder(Identifier.parse("testmod:config"), this.dir.resolve("screen.json5"), ExampleConfig.CODEC, ExampleConfig.DEFAULT);
        // Writing the default first gives the Back test a file to compare against.
        this.holder.save();
        this.minecraft.setScreen(this.parent);
        this.minecraft.setScreen(new ApollibConfigScreen<>("testmod", this.parent, this.holder, ExampleConfig::rows));
    }

    private void click(String message) {
        // Prefix match, since option labels end in ": value"; the click position does not matter
        // for cycle buttons.
        this.minecraft.screen.children().stream().filter(widget -> widget.getMessage().getString().startsWith(message))
                .findFirst().orElseThrow().onClick(new MouseButtonEvent(0, 0, 0), false);
    }

    private String file() throws IOException {
        return Files.readString(this.dir.resolve("screen.json5"));
    }

    @Test
    void doneSavesAndReturnsToTheParent() throws IOException {
        // One click turns enabled from true to false in the screen's copy.
        this.click("config.testmod.option.enabled");
        this.click("config.apollib.done");
        assertFalse(this.holder.getState().enabled);
        // The saved file is JSON5 with unquoted keys.
        assertTrue(this.file().contains("enabled: false"));
        assertSame(this.parent, this.minecraft.screen);
    }

    @Test
    void backDiscardsTheEdits() throws IOException {
        String before = this.file();
        this.click("config.testmod.option.enabled");
        this.click("config.apollib.back");
        // Back leaves the holder on the very default instance.
        assertSame(ExampleConfig.DEFAULT, this.holder.getState());
        assertEquals(before, this.file());
        assertSame(this.parent, this.minecraft.screen);
    }

    @Test
    void exportPutsSortedJsonOnTheClipboard() {
        this.click("config.apollib.export");
        // Export gives plain JSON with quoted, alphabetically sorted keys, unlike the file, which
        // keeps the codec's order.
        assertEquals("{\n  \"chance\": 0.5,\n  \"enabled\": true,\n  \"radius\": 3,\n  \"shape\": \"circle\"\n}",
                this.minecraft.keyboardHandler.getClipboard());
    }
}
