/*
 * Provides a slider that maps the vanilla 0..1 knob position onto a float range from start to end.
 * Values snap to whole steps counted from the initial value. AbstractSliderButton calls
 * updateMessage to refresh the "label: value" text and applyValue to hand the snapped value to the
 * setter. On mouse release the knob position is moved to the snapped value, so the knob lines up
 * with what was reported. lerp and inverseLerp convert between knob position and value in each
 * direction.
 */
package dev.worldgen.apollib.client.gui.element;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public class ApollibSlider extends AbstractSliderButton {

    private final Component label;
    private final SliderConfig config;
    private final Consumer<Float> setter;

    public ApollibSlider(Component label, SliderConfig config, Consumer<Float> setter) {
        // The initial position is computed twice because super must be the first statement. Width
        // 150 and height 20 are defaults; the layout sets the position later.
        super(
                0, 0, 150, 20,
                computeMessage(label, config, initialSliderValue(config)),
                initialSliderValue(config)
        );
        this.label = label;
        this.config = config;
        this.setter = setter;
    }

    @Override
    protected void updateMessage() {
        this.setMessage(computeMessage(this.label, this.config, this.value));
    }

    @Override
    protected void applyValue() {
        this.setter.accept(scaledValue(this.config, this.value));
    }

    @Override
    public void onRelease(MouseButtonEvent input) {
        super.onRelease(input);
        // Runs after the parent handles the release, so the knob jumps to the snapped value only
        // once dragging ends.
        this.value = scaledValueToSlider(this.config, scaledValue(this.config, this.value));
    }

    public static float initialSliderValue(SliderConfig config) {
        return scaledValueToSlider(config, config.initial());
    }

    private static Component computeMessage(Component baseText, SliderConfig config, double sliderValue) {
        return baseText.copy().append(Component.literal(": "+sliderValueToString(config, sliderValue)));
    }

    private static String sliderValueToString(SliderConfig config, double sliderValue) {
        return valueToString(scaledValue(config, sliderValue));
    }

    private static float scaledValue(SliderConfig config, double sliderValue) {
        float valueInRange = Mth.lerp((float)sliderValue, config.start(), config.end());
        float step = config.step();
        float initialValue = config.initial();
        // Snap to whole steps counted from the initial value
        float deltaToInitial = valueInRange - initialValue;
        // Rounding picks the nearest step, so the grid of allowed values is anchored at initial
        // rather than at start.
        long stepsOutsideInitial = Math.round(deltaToInitial / step);
        float result = initialValue + stepsOutsideInitial * step;

        // If the snapped value falls outside the range, step back once
        // towards the initial value.
        if (!isOutOfRange(config, result)) {
            return result;
        }
        // With a range of 0..10, step 4, initial 3 and the knob at 1: 10-3=7, 7/4 rounds to 2, and
        // 3+8=11 is out of range, so one step back gives 7.
        long oneStepLess = stepsOutsideInitial - Mth.sign(stepsOutsideInitial);
        return initialValue + oneStepLess * step;
    }

    private static boolean isOutOfRange(SliderConfig config, float sliderValue) {
        var sliderPos = scaledValueToSlider(config, sliderValue);
        // The value is checked through its knob position, so the test holds whichever of start and
        // end is larger.
        return sliderPos < 0.0 || sliderPos > 1.0;
    }

    private static float scaledValueToSlider(SliderConfig config, float sliderValue) {
        return Mth.inverseLerp(sliderValue, config.start(), config.end());
    }

    private static String valueToString(float sliderValue) {
        // Round to four digits max to avoid floating-point issues of the sort
        // 99.99099
        sliderValue = Math.round(sliderValue * 10000) / 10000f;

        // Integer values are displayed without a trailing ".0"
        int intV = (int) sliderValue;
        // 4.0 prints as "4", while 2.5 prints as "2.5".
        return intV == sliderValue
                ? Integer.toString(intV)
                : Float.toString(sliderValue);
    }

    /**
     * start and end map to knob positions 0 and 1. initial is both the starting value and the
     * anchor of the step grid.
     */
    public record SliderConfig(float start, float end, float step, float initial) {}
}
