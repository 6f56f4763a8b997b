package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

/** Stand-in for the game's chat text: a text, its style and its siblings. */
public final class MutableComponent implements Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(Style over) {
        style = over.applyTo(style);
        return this;
    }

    public MutableComponent withStyle(UnaryOperator<Style> styler) {
        style = styler.apply(style);
        return this;
    }

    public Style getStyle() {
        return style;
    }

    @Override
    public String getString() {
        return text + siblings.stream().map(Component::getString).reduce("", String::concat);
    }

    @Override
    public String toString() {
        // The game's MutableComponent prints another form; the tests compare against this stub's
        // format.
        return "'" + text + "'" + (style.equals(Style.EMPTY) ? "" : " " + style) + (siblings.isEmpty() ? "" : " " + siblings);
    }
}
