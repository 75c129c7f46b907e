// Stand-in for the game (Minecraft): a slider whose value runs from 0 to 1 across its width.
package net.minecraft.client.gui.components;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        // Unlike the game's widgets, which store y and height too, this stub keeps no y or height.
        super(x, width, message);
        this.value = value;
    }

    public double getValue() {
        return this.value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        // The full width maps onto 0 to 1 here, while the game leaves 4 pixels at each end.
        this.value = Math.min(Math.max((event.x() - this.x) / this.width, 0.0), 1.0);
        this.applyValue();
        this.updateMessage();
    }
}
