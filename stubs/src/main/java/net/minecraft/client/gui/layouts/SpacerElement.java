// Stand-in for the game (Minecraft): empty space in a layout.
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public class SpacerElement implements LayoutElement {
    private SpacerElement() {
    }

    public static SpacerElement height(int height) {
        // The height is dropped here.
        return new SpacerElement();
    }

    @Override
    public void visitWidgets(Consumer<AbstractWidget> visitor) {
    }
}
