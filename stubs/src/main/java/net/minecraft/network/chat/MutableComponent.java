// Stand-in for the game (Minecraft): a text that components and styles can be added to.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private final Set<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);

    MutableComponent(String text) {
        this.text = text;
    }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(this.text);
        copy.siblings.addAll(this.siblings);
        copy.style.addAll(this.style);
        return copy;
    }

    public MutableComponent append(Component sibling) {
        this.siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting formatting) {
        // Formats pile up in a set, so a second colour sits beside the first, while the game's
        // style keeps only the last colour.
        this.style.add(formatting);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder builder = new StringBuilder(this.text);
        this.siblings.forEach(sibling -> builder.append(sibling.getString()));
        return builder.toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MutableComponent component && component.text.equals(this.text)
                && component.siblings.equals(this.siblings) && component.style.equals(this.style);
    }

    @Override
    public int hashCode() {
        return this.text.hashCode();
    }
}
