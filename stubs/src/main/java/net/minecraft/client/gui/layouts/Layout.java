// Stand-in for the game (Minecraft): a layout keeps its children; placing them on screen is the renderer's work and is not rebuilt.
package net.minecraft.client.gui.layouts;

public interface Layout extends LayoutElement {
    default void arrangeElements() {
    }
}
