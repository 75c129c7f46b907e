// Stand-in for the game (Minecraft): a text wrapped over several lines.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class MultiLineTextWidget extends AbstractWidget {
    public MultiLineTextWidget(Component message, Font font) {
        // Width stays 0; font unused.
        super(0, 0, message);
    }
}
