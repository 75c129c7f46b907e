/*
 * Screen that edits a copy of a config holder's state. init lets the caller's listBuilder add rows
 * to a two-column grid inside a scroll area, then adds done, export and back buttons. Done hands
 * the copy to the holder and writes it to file. Back only returns to the parent screen, so the
 * edits stay in the copy and are dropped. Export writes the copy as indented JSON to the
 * clipboard.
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
    public T modifiedState;
    protected HeaderAndFooterLayout layout;
    protected ScrollableLayout bodyScroll;

    public ApollibConfigScreen(String modId, Screen parent, ApollibConfigHolder<T> configHolder, Consumer<ApollibRowHelper> listBuilder) {
        super(CommonComponents.EMPTY);
        this.modId = modId;
        this.parent = parent;
        this.configHolder = configHolder;
        // Editing a copy is what lets Back discard changes; without it, every edit would change
        // the holder's state at once.
        this.modifiedState = this.configHolder.getState().copy();
        this.listBuilder = listBuilder;
    }

    @Override
    public void init() {
        this.layout = new HeaderAndFooterLayout(this);
        this.layout.addTitleHeader(text("title"), this.font);

        GridLayout body = new GridLayout();
        body.defaultCellSetting().padding(4, 4, 4, 0);
        // Rows are two cells wide, and the listBuilder fills them through a helper that also
        // receives this screen.
        ApollibRowHelper helper = new ApollibRowHelper(this, body.createRowHelper(2));
        this.listBuilder.accept(helper);

        this.bodyScroll = new ScrollableLayout(this.minecraft, body, this.layout.getContentHeight());
        this.layout.addToContents(this.bodyScroll);

        LinearLayout footer = this.layout.addToFooter(LinearLayout.horizontal().spacing(5));
        footer.addChild(this.create("done", button -> this.close(true)));
        footer.addChild(this.create("export", this::export));
        footer.addChild(this.create("back", button -> this.close(false)));

        // Registers the header, scroll body and footer widgets for drawing and input, so it must
        // follow every addChild above.
        this.layout.visitWidgets(this::addRenderableWidget);
        this.repositionElements();
    }

    /**
     * Keys sit under config.apollib rather than this screen's modId, so done reads
     * config.apollib.done and config.apollib.done.tooltip for every mod.
     */
    protected Button create(String name, Button.OnPress onPress) {
        return Button
                .builder(Component.translatable("config.apollib." + name), onPress)
                .width(100)
                .tooltip(Tooltip.create(Component.translatable("config.apollib." + name + ".tooltip")))
                .build();
    }

    /**
     * Order matters: the body is laid out first, its scroll height is then capped to the content
     * height, and only then does the outer layout place all three parts.
     */
    protected void repositionElements() {
        this.bodyScroll.arrangeElements();
        this.bodyScroll.setMaxHeight(this.layout.getContentHeight());

        this.layout.arrangeElements();
    }

    private void export(Button button) {
        try {
            // result().get() throws when encoding fails; the catch then leaves the button inactive
            // with an error tooltip until init builds new buttons.
            JsonElement element = this.configHolder.getCodec().encodeStart(JsonOps.INSTANCE, this.modifiedState).result().get();

            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            jsonWriter.setIndent("  ");
            // Object keys are written in natural order with a two-space indent, so the text does
            // not depend on the codec's field order.
            GsonHelper.writeValue(jsonWriter, element, Comparator.naturalOrder());

            this.minecraft.keyboardHandler.setClipboard(stringWriter.toString());
        } catch (Exception e) {
            button.active = false;
            button.setTooltip(Tooltip.create(Component.literal("Cannot export due to an error. Please report this to the mod's bug report page.")));
        }
    }

    public Font getFont() {
        return this.font;
    }

    protected void close(boolean save) {
        if (save) {
            // The holder receives this very object, not a copy, and save then writes it to disk.
            this.configHolder.setState(this.modifiedState);
            this.configHolder.save();
        }
        this.onClose();
    }

    @Override
    public void onClose() {
        // Escape also ends here, so it discards edits like Back does.
        this.minecraft.setScreen(this.parent);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float tickDelta) {
        // Drawn first so the widgets cover it, between 31-pixel top and bottom margins; a 240-high
        // screen gets y 31 to 209.
        guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, BACKGROUND, 0, 31, this.width, this.height - 62);
        super.extractRenderState(guiGraphics, mouseX, mouseY, tickDelta);
    }

    public MutableComponent text(String name) {
        // Keys sit under the screen's own modId: with modId mymod, text("title") gives
        // config.mymod.title.
        return Component.translatable(String.format("config.%s.%s", this.modId, name));
    }
}
