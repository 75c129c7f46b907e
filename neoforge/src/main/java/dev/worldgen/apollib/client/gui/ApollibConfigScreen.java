/*
 * Shows a config screen that edits a copy of the holder's state. The constructor copies the
 * current state into modifiedState. init lets the listBuilder callback fill a scrollable
 * two-column grid through an ApollibRowHelper, then adds Done, Export and Back buttons. Done
 * writes the copy back to the holder and saves it, and Back discards it. Both return to the parent
 * screen. Export encodes the copy with the holder's codec and places indented JSON with sorted
 * keys on the clipboard. repositionElements reads the layout fields that init sets, so it needs
 * init to run first.
 */
package dev.worldgen.apollib.client.gui;

import com.google.gson.JsonElement;
import com.google.gson.stream.JsonWriter;
import com.mojang.serialization.JsonOps;

import dev.worldgen.apollib.Apollib;
import dev.worldgen.apollib.client.gui.element.ApollibRowHelper;
import dev.worldgen.apollib.config.ApollibConfigHolder;
import dev.worldgen.apollib.config.ApollibCopyable;

import java.io.StringWriter;
import java.util.Comparator;
import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ScrollableLayout;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.util.GsonHelper;

public class ApollibConfigScreen<T extends ApollibCopyable<T>> extends Screen {

    public static final Identifier BACKGROUND = Identifier.fromNamespaceAndPath(Apollib.MOD_ID, "background");

    protected final String modId;
    protected final Screen parent;
    protected final ApollibConfigHolder<T> configHolder;
    protected final Consumer<ApollibRowHelper> listBuilder;
    /**
     * The working copy. It is public and can be changed from outside; it reaches the holder only
     * through close(true).
     */
    public T modifiedState;

    protected HeaderAndFooterLayout layout;
    protected ScrollableLayout bodyScroll;

    public ApollibConfigScreen(String modId, Screen parent, ApollibConfigHolder<T> configHolder, Consumer<ApollibRowHelper> listBuilder) {
        super(CommonComponents.EMPTY);
        this.modId = modId;
        this.parent = parent;
        this.configHolder = configHolder;
        // Copying keeps the holder's state untouched until Done is pressed.
        this.modifiedState = this.configHolder.getState().copy();
        this.listBuilder = listBuilder;
    }

    @Override
    public void init() {
        this.layout = new HeaderAndFooterLayout(this);
        this.layout.addTitleHeader(this.text("title"), this.font);

        // Create the main layout and row helper
        GridLayout body = new GridLayout();
        // Padding of 4 pixels on the left, top and right and none at the bottom, so rows are
        // separated only by their top padding.
        body.defaultCellSetting().padding(4, 4, 4, 0);
        // Two columns, matching the span of 2 used by the helper's addBig and spacer.
        ApollibRowHelper helper = new ApollibRowHelper(this, body.createRowHelper(2));
        // The callback runs on each init call, and each call rebuilds every row from scratch.
        this.listBuilder.accept(helper);
        // Put the layout within a ScrollableLayout.
        bodyScroll = new ScrollableLayout(this.minecraft, body, layout.getContentHeight());
        layout.addToContents(bodyScroll);

        // Add buttons to the footer
        LinearLayout footer = this.layout.addToFooter(LinearLayout.horizontal().spacing(5));
        footer.addChild(this.create("done", b -> this.close(true)));
        footer.addChild(this.create("export", this::export));
        footer.addChild(this.create("back", b -> this.close(false)));

        // Position the elements
        this.layout.visitWidgets(this::addRenderableWidget);
        this.repositionElements();
    }

    /**
     * The footer buttons are 100 pixels wide and use shared config.apollib.* keys rather than
     * per-mod keys.
     */
    protected Button create(String name, Button.OnPress onPress) {
        return Button
                .builder(
                        Component.translatable("config.apollib." + name),
                        onPress
                )
                .width(100)
                .tooltip(Tooltip.create(Component.translatable("config.apollib." + name + ".tooltip")))
                .build();
    }

    @Override
    protected void repositionElements() {
        // The order matters: the scroll content is arranged first, then its height limit is
        // refreshed to the current content height, and only then does the outer layout place
        // header, body and footer.
        this.bodyScroll.arrangeElements();
        this.bodyScroll.setMaxHeight(this.layout.getContentHeight());
        this.layout.arrangeElements();
    }

    private void export(Button button) {
        try {
            // result().get() throws when encoding fails. The catch below then disables the button
            // and explains why in its tooltip.
            JsonElement element = this.configHolder.getCodec().encodeStart(JsonOps.INSTANCE, this.modifiedState).result().get();

            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);

            jsonWriter.setIndent("  ");
            // Object keys are written in natural order, so the exported text is the same for equal
            // configs.
            GsonHelper.writeValue(jsonWriter, element, Comparator.naturalOrder());

            minecraft.keyboardHandler.setClipboard(stringWriter.toString());
        } catch (Exception e) {
            button.active = false;
            button.setTooltip(Tooltip.create(Component.literal(
                    "Cannot export due to an error. Please report this to the mod's bug report page."
            )));
        }
    }

    public Font getFont() {
        return this.font;
    }

    /**
     * Passing false skips saving, so any edits to modifiedState are dropped when the parent screen
     * is shown again.
     */
    protected void close(boolean save) {
        // Save the config
        if (save) {
            this.configHolder.setState(this.modifiedState);
            this.configHolder.save();
        }

        // Close the screen
        this.onClose();
    }

    @Override
    public void onClose() {
        this.minecraft.setScreen(this.parent);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float tickDelta) {
        // The sprite fills the band from 31 pixels below the top to 31 pixels above the bottom.
        // super then draws the widgets on top of it.
        guiGraphics.blitSprite(
                RenderPipelines.GUI_TEXTURED,
                BACKGROUND,
                0, 31, this.width, this.height - 62
        );

        super.extractRenderState(guiGraphics, mouseX, mouseY, tickDelta);
    }

    public MutableComponent text(String name) {
        // For example, modId "foo" with name "option.bar" gives the key config.foo.option.bar.
        return Component.translatable(String.format("config.%s.%s", this.modId, name));
    }
}
