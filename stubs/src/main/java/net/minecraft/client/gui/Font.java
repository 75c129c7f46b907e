// Stand-in for the game (Minecraft): the font that texts are drawn in; drawing is the renderer's and is not rebuilt.
package net.minecraft.client.gui;

public class Font {
}
