// Stand-in for the game (Minecraft): a row of elements.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public class LinearLayout implements Layout {
    private final List<LayoutElement> children = new ArrayList<>();

    public static LinearLayout horizontal() {
        return new LinearLayout();
    }

    public LinearLayout spacing(int spacing) {
        // Spacing is dropped here, while the game puts that many pixels between children.
        return this;
    }

    public <T extends LayoutElement> T addChild(T child) {
        this.children.add(child);
        return child;
    }

    @Override
    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        this.children.forEach(child -> child.visitWidgets(visitor));
    }
}
