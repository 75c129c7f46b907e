// Stand-in for the game (Minecraft): a button that steps through its values, one a click.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Component name;
    private final Function<T, Component> toText;
    private final List<T> values;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(Component name, Builder<T> builder, OnValueChange<T> onValueChange) {
        super(0, 150, name);
        this.name = name;
        this.toText = builder.toText;
        this.values = builder.values;
        this.onValueChange = onValueChange;
        this.value = builder.initial;
        this.showValue();
    }

    public static Builder<Boolean> onOffBuilder(boolean initial) {
        return builder((Boolean on) -> Component.translatable(on ? "options.on" : "options.off"), initial).withValues(new Boolean[] {true, false});
    }

    public static <T> Builder<T> builder(Function<T, Component> toText, T initial) {
        return new Builder<>(toText, initial);
    }

    public T getValue() {
        return this.value;
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        // This stub always steps forward, while the game's button steps backward when shift is
        // held.
        this.value = this.values.get((this.values.indexOf(this.value) + 1) % this.values.size());
        this.showValue();
        this.onValueChange.onValueChange(this, this.value);
    }

    private void showValue() {
        this.setMessage(this.name.copy().append(Component.literal(": ")).append(this.toText.apply(this.value)));
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, Component> toText;
        private final T initial;
        private List<T> values = List.of();

        private Builder(Function<T, Component> toText, T initial) {
            this.toText = toText;
            this.initial = initial;
        }

        public Builder<T> withValues(T[] values) {
            this.values = List.of(values);
            return this;
        }

        public CycleButton<T> create(Component name, OnValueChange<T> onValueChange) {
            return new CycleButton<>(name, this, onValueChange);
        }
    }
}
