// Stand-in for the game (Minecraft): a layout shown in a scrolling area; placing and scrolling are the renderer's work and are not rebuilt.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.layouts.Layout;

public class ScrollableLayout implements Layout {
    private final Layout content;

    public ScrollableLayout(Minecraft minecraft, Layout content, int height) {
        this.content = content;
    }

    public void setMaxHeight(int maxHeight) {
    }

    @Override
    public void arrangeElements() {
    }

    @Override
    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        this.content.visitWidgets(visitor);
    }
}
