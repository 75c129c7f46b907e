// Stand-in for the game (Minecraft): the client, which shows one screen at a time at a fixed GUI size.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    public final KeyboardHandler keyboardHandler = new KeyboardHandler();
    public final Font font = new Font();
    public Screen screen;
    private final int width;
    private final int height;

    public Minecraft(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Only stores and initialises the screen, at a fixed size. The game's version also calls
     * removed() on the old screen and swaps null for a menu when no world is loaded.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, this.width, this.height);
        }
    }
}
