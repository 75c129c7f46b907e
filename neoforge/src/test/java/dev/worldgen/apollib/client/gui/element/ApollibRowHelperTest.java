/*
 * Builds config screens around custom row lists and checks the widgets ApollibRowHelper makes:
 * labels, tooltips, formatting, widths, the values cycle buttons pass to their setters, and how
 * sliders snap. rows opens a screen with the given builder and returns only the row widgets;
 * clickAt presses and releases at an x position.
 */
package dev.worldgen.apollib.client.gui.element;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.worldgen.apollib.client.gui.ApollibConfigScreen;
import dev.worldgen.apollib.config.ApollibConfigHolder;
import dev.worldgen.examplemod.ExampleConfig;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

class ApollibRowHelperTest {
    private static List<AbstractWidget> rows(Consumer<ApollibRowHelper> listBuilder) {
        // Nothing here loads or saves the holder, so the path goes unread.
        ApollibConfigHolder<ExampleConfig> holder = new ApollibConfigHolder<>(Identifier.parse("testmod:config"), Path.of("unused.json5"), ExampleConfig.CODEC, ExampleConfig.DEFAULT);
        Minecraft minecraft = new Minecraft(320, 240);
        // A null parent is enough, since no test leaves the screen.
        minecraft.setScreen(new ApollibConfigScreen<>("testmod", null, holder, listBuilder));
        List<AbstractWidget> children = minecraft.screen.children();
        // Drops the title at index 0 and the three footer buttons at the end, leaving only the
        // rows.
        return children.subList(1, children.size() - 3);
    }

    private static void clickAt(AbstractWidget widget, double x) {
        MouseButtonEvent event = new MouseButtonEvent(x, 0, 0);
        widget.onClick(event, false);
        widget.onRelease(event);
    }

    @Test
    void labelsTooltipsFormatsAndWidths() {
        List<AbstractWidget> rows = rows(helper -> {
            helper.booleanButton("flag", value -> { }, true).withTooltip(false).addSmall();
            helper.singleLineText("heading").withTooltip().format(ChatFormatting.BOLD).addBig();
            // The spacer adds room but no widget, so these five calls give four rows.
            helper.spacer();
            helper.booleanButton("wide", value -> { }, true).variableWidth().addBig();
            helper.multiLineText("note").addSmall();
        });
        assertEquals(List.of("config.testmod.option.flag: options.on", "config.testmod.heading", "config.testmod.option.wide: options.on", "config.testmod.note"),
                rows.stream().map(widget -> widget.getMessage().getString()).toList());
        // Small rows are 150 wide and big ones 310, while variableWidth().addBig() gives 150.
        assertEquals(List.of(150, 310, 150, 150), rows.stream().map(AbstractWidget::getWidth).toList());
        // withTooltip(false) puts the option's tooltip key above a default line that ends in the
        // value.
        assertEquals("config.testmod.option.flag.tooltip\nconfig.apollib.defaultfalse", rows.get(0).getTooltip().message().getString());
        // Without an argument, the heading's tooltip is its own label.
        assertEquals("config.testmod.heading", rows.get(1).getTooltip().message().getString());
        assertEquals(Component.translatable("config.testmod.heading").withStyle(ChatFormatting.BOLD), rows.get(1).getMessage());
    }

    @Test
    void cycleButtonsCallTheSetterOnEachClick() {
        List<Object> set = new ArrayList<>();
        List<AbstractWidget> rows = rows(helper -> {
            helper.booleanButton("flag", set::add, true).addSmall();
            helper.enumButton("shape", set::add, ExampleConfig.Shape.CIRCLE, ExampleConfig.Shape.values()).addSmall();
        });
        clickAt(rows.get(0), 0);
        clickAt(rows.get(0), 0);
        clickAt(rows.get(1), 0);
        // Each click hands the new value to the setter: false, then back to true, then circle
        // advanced to square.
        assertEquals(List.of(false, true, ExampleConfig.Shape.SQUARE), set);
        assertEquals("config.testmod.option.shape: square", rows.get(1).getMessage().getString());
    }

    @Test
    void slidersSnapToWholeStepsFromTheInitialValue() {
        List<Float> set = new ArrayList<>();
        List<AbstractWidget> rows = rows(helper -> {
            // Radius runs from 0 to 10 in steps of 4 from 3, so only 3 and 7 lie in range. Chance
            // runs from 0 to 1 in steps of 0.25 from 0.5.
            helper.intSlider("radius", 0, 10, 4, set::add, 3).addSmall();
            helper.doubleSlider("chance", 0, 1, 0.25f, set::add, 0.5f).addSmall();
        });
        ApollibSlider radius = (ApollibSlider) rows.get(0);
        // x 150 is the right end of the 150-wide slider, which means 10; the highest step within
        // range is 7, held as 0.7 of the range.
        clickAt(radius, 150);
        assertEquals("config.testmod.option.radius: 7", radius.getMessage().getString());
        assertEquals(0.7, radius.getValue(), 1e-6);
        // x 30 is a fifth of the way, which means 2, and that snaps to 3.
        clickAt(radius, 30);
        assertEquals("config.testmod.option.radius: 3", radius.getMessage().getString());
        ApollibSlider chance = (ApollibSlider) rows.get(1);
        // x 120 is 0.8 of the width, which snaps to 0.75.
        clickAt(chance, 120);
        assertEquals("config.testmod.option.chance: 0.75", chance.getMessage().getString());
        // A position left of the slider clamps to 0.
        clickAt(chance, -10);
        assertEquals("config.testmod.option.chance: 0", chance.getMessage().getString());
        // Each snapped value reaches the setter as a float.
        assertEquals(List.of(7f, 3f, 0.75f, 0f), set);
    }
}
