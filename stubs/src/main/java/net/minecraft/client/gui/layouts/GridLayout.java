// Stand-in for the game (Minecraft): a grid of cells, filled row by row through a RowHelper.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public class GridLayout implements Layout {
    private final List<LayoutElement> children = new ArrayList<>();
    private final CellSettings defaultCellSetting = new CellSettings();

    public CellSettings defaultCellSetting() {
        return this.defaultCellSetting;
    }

    public RowHelper createRowHelper(int columns) {
        // The column count is dropped here, while the game starts a new row after that many cells.
        return new RowHelper();
    }

    @Override
    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        this.children.forEach(child -> child.visitWidgets(visitor));
    }

    public static class CellSettings {
        public CellSettings padding(int left, int top, int right, int bottom) {
            return this;
        }
    }

    public class RowHelper {
        public <T extends LayoutElement> T addChild(T child) {
            return this.addChild(child, 1);
        }

        public <T extends LayoutElement> T addChild(T child, int columns) {
            GridLayout.this.children.add(child);
            return child;
        }
    }
}
