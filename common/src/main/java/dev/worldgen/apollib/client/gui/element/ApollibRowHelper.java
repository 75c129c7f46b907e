/*
 * Wraps a two-column grid row helper so that a config screen's rows can be built from short calls.
 * Each factory creates a vanilla widget labelled from the owning screen's translation keys and
 * returns a Builder. The Builder can add a tooltip, restyle the label, change the width or run
 * custom setup before placing the widget. Nothing reaches the grid until the Builder's addSmall or
 * addBig is called. By default small widgets fill one column at width 150, and big widgets span
 * both columns at width 310.
 */
package dev.worldgen.apollib.client.gui.element;

import dev.worldgen.apollib.client.gui.ApollibConfigScreen;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.MultiLineTextWidget;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.layouts.SpacerElement;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.StringRepresentable;

public class ApollibRowHelper {

    private final ApollibConfigScreen<?> screen;
    private final Font font;
    private final GridLayout.RowHelper wrapped;

    public ApollibRowHelper(ApollibConfigScreen<?> screen, GridLayout.RowHelper wrapped) {
        this.screen = screen;
        this.font = screen.getFont();
        this.wrapped = wrapped;
    }

    public ApollibConfigScreen<?> screen() {
        return this.screen;
    }

    public Font font() {
        return this.font;
    }

    public GridLayout.RowHelper wrapped() {
        return this.wrapped;
    }

    public MutableComponent text(String name) {
        return this.screen.text(name);
    }

    /**
     * Option labels resolve to config.<modId>.option.<name> through the screen's text(), while
     * plain text widgets use config.<modId>.<name>.
     */
    public MutableComponent option(String name) {
        return this.screen.text("option." + name);
    }

    public void spacer() {
        // A 4-pixel-high empty cell spanning two columns, which gives a full blank row in the
        // two-column grid the screen creates.
        this.wrapped.addChild(SpacerElement.height(4), 2);
    }

    /**
     * Text widgets pass the bare name to the Builder, so their tooltip keys have no "option."
     * prefix.
     */
    public Builder<StringWidget> singleLineText(String name) {
        return this.builder(new StringWidget(this.text(name), this.font), name);
    }

    public Builder<MultiLineTextWidget> multiLineText(String name) {
        return this.builder(new MultiLineTextWidget(this.text(name), this.font), name);
    }

    public Builder<CycleButton<Boolean>> booleanButton(String name, Consumer<Boolean> setter, boolean initial) {
        // The button starts at the given initial value, and each click passes the new value
        // straight to the setter.
        CycleButton<Boolean> button = CycleButton
                .onOffBuilder(initial)
                .create(
                        this.option(name),
                        (cycleButton, value) -> setter.accept(value)
                );

        return this.optionBuilder(button, name);
    }

    public <T extends StringRepresentable> Builder<CycleButton<T>> enumButton(String name, Consumer<T> setter, T initial, T[] values) {
        // Each value is labelled with its serialized name, and the cycle runs through the values
        // array in its given order.
        CycleButton<T> button = CycleButton
                .builder(t -> Component.literal(t.getSerializedName()), initial)
                .withValues(values)
                .create(
                        this.option(name),
                        (cycleButton, value) -> setter.accept(value)
                );

        return this.optionBuilder(button, name);
    }

    /**
     * Both slider factories produce the same float slider. The setter only ever receives values
     * snapped to whole steps counted from the initial value.
     */
    public Builder<ApollibSlider> doubleSlider(String name, float start, float end, float step, Consumer<Float> setter, float initial) {
        ApollibSlider slider = new ApollibSlider(
                this.option(name),
                new ApollibSlider.SliderConfig(start, end, step, initial),
                setter
        );

        return this.optionBuilder(slider, name);
    }

    /**
     * The int arguments widen to float in SliderConfig, so with start 0, end 10, step 2 and
     * initial 4 the setter gets 0.0, 2.0 and so on, which the label shows as "0" and "2".
     */
    public Builder<ApollibSlider> intSlider(String name, int start, int end, int step, Consumer<Float> setter, int initial) {
        ApollibSlider slider = new ApollibSlider(
                this.option(name),
                new ApollibSlider.SliderConfig(start, end, step, initial),
                setter
        );

        return this.optionBuilder(slider, name);
    }

    /**
     * The Builder keeps "option."+name, so withTooltip(Object) looks up
     * config.<modId>.option.<name>.tooltip.
     */
    public <T extends AbstractWidget> Builder<T> optionBuilder(T widget, String name) {
        return new Builder<T>(widget, "option." + name);
    }

    public <T extends AbstractWidget> Builder<T> builder(T widget, String name) {
        return new Builder<T>(widget, name);
    }

    public <T extends AbstractWidget> T addSmall(T element) {
        return this.wrapped.addChild(element);
    }

    public <T extends AbstractWidget> T addBig(T element) {
        // Spans two columns, the full width of the grid.
        return this.wrapped.addChild(element, 2);
    }

    /**
     * An inner, non-static class, so it can reach the enclosing helper's text() and add methods.
     */
    public class Builder<T extends AbstractWidget> {

        protected final T widget;
        protected final String name;
        /**
         * When true, addSmall and addBig overwrite the widget's width; variableWidth keeps
         * whatever width the widget already has.
         */
        protected boolean fixedWidth = true;

        public Builder(T widget, String name) {
            this.widget = widget;
            this.name = name;
        }

        public Builder<T> withTooltip() {
            // Shows the text under the Builder's own key. For text widgets this is the same text
            // as the label.
            this.widget.setTooltip(Tooltip.create(ApollibRowHelper.this.text(this.name).copy()));
            return this;
        }

        /**
         * The tooltip reads as the "<name>.tooltip" text, a line break, the shared
         * config.apollib.default label, and the default value in yellow. defaultValue cannot be
         * null because toString is called on it.
         */
        public Builder<T> withTooltip(Object defaultValue) {
            this.widget.setTooltip(Tooltip.create(
                    ApollibRowHelper.this.text(this.name + ".tooltip")
                    .append(CommonComponents.NEW_LINE)
                    .append(Component.translatable("config.apollib.default"))
                    .append(Component.literal(defaultValue.toString()).withStyle(ChatFormatting.YELLOW))
            ));

            return this;
        }

        public Builder<T> format(ChatFormatting formatting) {
            // Restyles only the message the widget holds at this moment.
            this.widget.setMessage(this.widget.getMessage().copy().withStyle(formatting));
            return this;
        }

        public Builder<T> variableWidth() {
            this.fixedWidth = false;
            return this;
        }

        public Builder<T> modifyWidget(Consumer<T> consumer) {
            consumer.accept(this.widget);
            return this;
        }

        /**
         * The width is set before the widget is added, so the grid lays it out at 150 pixels.
         */
        public void addSmall() {
            if (this.fixedWidth) {
                this.widget.setWidth(150);
            }

            ApollibRowHelper.this.addSmall(this.widget);
        }

        public void addBig() {
            if (this.fixedWidth) {
                this.widget.setWidth(310);
            }

            ApollibRowHelper.this.addBig(this.widget);
        }
    }
}
