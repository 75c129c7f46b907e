package dev.worldgen.apollib.client.gui;

import com.google.gson.JsonElement;
import com.google.gson.stream.JsonWriter;
import com.mojang.serialization.JsonOps;

import dev.worldgen.apollib.client.gui.element.ApollibRowHelper;
import dev.worldgen.apollib.config.ApollibConfigHolder;
import dev.worldgen.apollib.config.ApollibCopyable;

import java.io.StringWriter;
import java.util.Comparator;
import java.util.function.Consumer;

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
    public static final Identifier BACKGROUND = Identifier.fromNamespaceAndPath("apollib", "background");
    protected final String modId;
    protected final Screen parent;
    protected final ApollibConfigHolder<T> configHolder;
    protected final Consumer<ApollibRowHelper> listBuilder;
    protected final HeaderAndFooterLayout layout;

    public T modifiedState;

    protected ScrollableLayout bodyScroll;

    public ApollibConfigScreen(String modId, Screen parent, ApollibConfigHolder<T> configHolder, Consumer<ApollibRowHelper> listBuilder){
        super(CommonComponents.EMPTY);
        this.layout = new HeaderAndFooterLayout(this);

        this.modId = modId;
        this.parent = parent;
        this.configHolder = configHolder;
        // Edits go to a copy, so backing out with "back" leaves the holder's state untouched until
        // "done" stores it.
        modifiedState = this.configHolder.getState().copy();

        this.listBuilder = listBuilder;
    }

    @Override
    public void init() {
        this.layout.addTitleHeader(text("title"), this.font);
        GridLayout body = new GridLayout();
        body.defaultCellSetting().padding(4, 4, 4, 0);
        // The grid takes two columns per row, which the row helper fills as the list builder adds
        // entries.
        ApollibRowHelper helper = new ApollibRowHelper(this, body.createRowHelper(2));
        listBuilder.accept(helper);

        // The scroll area is sized to the current content height and resized again in
        // repositionElements.
        this.bodyScroll = new ScrollableLayout(this.minecraft, body, this.layout.getContentHeight());
        this.layout.addToContents(this.bodyScroll);
        LinearLayout footer = this.layout.addToFooter(LinearLayout.horizontal().spacing(5));
        footer.addChild(create("done", button -> close(true)));
        footer.addChild(create("export", this::export));
        footer.addChild(create("back", button -> close(false)));

        this.layout.visitWidgets(this::addRenderableWidget);
        this.repositionElements();
    }

    protected Button create(String name, Button.OnPress onPress){
        return Button.builder(Component.translatable("config.apollib." + name), onPress)
                .width(100).tooltip(Tooltip.create(Component.translatable("config.apollib." + name + ".tooltip"))).build();
    }

    @Override
    protected void repositionElements() {
        // Children are arranged before the height cap is applied, and the outer layout goes last
        // so it places the resized scroll area.
        this.bodyScroll.arrangeElements();
        this.bodyScroll.setMaxHeight(this.layout.getContentHeight());
        this.layout.arrangeElements();
    }

    private void export(Button button) {
        try {
            // result().get() throws when encoding fails, and the catch below turns that into a
            // disabled button rather than a crash.
            JsonElement element = configHolder.getCodec().encodeStart(JsonOps.INSTANCE, modifiedState).result().get();
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            jsonWriter.setIndent("  ");
            // Writing with natural key order gives a stable, sorted clipboard text for the same
            // state.
            GsonHelper.writeValue(jsonWriter, element, Comparator.naturalOrder());

            minecraft.keyboardHandler.setClipboard(stringWriter.toString());
        }
        catch (Exception e) {
            // Once an export fails the button stays off for the life of this screen; a new screen
            // instance brings it back.
            button.active = false;
            button.setTooltip(Tooltip.create(Component.literal("Cannot export due to an error. Please report this to the mod's bug report page.")));
        }
    }

    /**
     * Saving hands the working copy itself to the holder, which means later edits on this screen
     * would reach the stored state.
     */
    protected void close(boolean save){
        if(save){
            configHolder.setState(modifiedState);
        }
        onClose();
    }

    @Override
    public void onClose(){
        minecraft.setScreen(this.parent);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The background sprite skips 31 pixels at the top and bottom, matching a 62 pixel cut
        // from the full height.
        guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, BACKGROUND, 0, 31, this.width, this.height - 62);
        super.extractRenderState(guiGraphics, mouseX, mouseY, partialTick);
    }

    public MutableComponent text(String name){
        // Keys take the form config.<modId>.<name>, for example config.apollib.title, while the
        // buttons always use the apollib namespace.
        return Component.translatable(String.format("config.%s.%s", modId, name));
    }
}
