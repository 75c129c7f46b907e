// Stand-in for the game (Minecraft): a screen's layout of a 33-pixel header, its contents and a 33-pixel footer.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class HeaderAndFooterLayout implements Layout {
    private static final int HEADER_HEIGHT = 33;
    private static final int FOOTER_HEIGHT = 33;

    private final Screen screen;
    /**
     * Header, contents and footer share this one list, while the game keeps them in separate
     * frames.
     */
    private final List<LayoutElement> children = new ArrayList<>();

    public HeaderAndFooterLayout(Screen screen) {
        this.screen = screen;
    }

    public void addTitleHeader(Component title, Font font) {
        this.children.add(new StringWidget(title, font));
    }

    public <T extends LayoutElement> T addToContents(T child) {
        this.children.add(child);
        return child;
    }

    public <T extends LayoutElement> T addToFooter(T child) {
        this.children.add(child);
        return child;
    }

    public int getContentHeight() {
        return this.screen.height - HEADER_HEIGHT - FOOTER_HEIGHT;
    }

    @Override
    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        this.children.forEach(child -> child.visitWidgets(visitor));
    }
}
