package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

/** Stand-in for the game's text style; a null colour or event is inherited. */
public record Style(TextColor color, Set<ChatFormatting> formats, ClickEvent clickEvent, HoverEvent hoverEvent) {
    public static final Style EMPTY = new Style(null, Set.of(), null, null);

    public Style withColor(ChatFormatting colour) {
        return new Style(TextColor.fromLegacyFormat(colour), formats, clickEvent, hoverEvent);
    }

    /**
     * Unlike the game, which sets the colour for colour codes and returns EMPTY for RESET, this
     * stub only adds to formats.
     */
    public Style applyFormat(ChatFormatting format) {
        return new Style(null, Set.of(format), null, null).applyTo(this);
    }

    public Style withClickEvent(ClickEvent event) {
        return new Style(color, formats, event, hoverEvent);
    }

    public Style withHoverEvent(HoverEvent event) {
        return new Style(color, formats, clickEvent, event);
    }

    Style applyTo(Style below) {
        Set<ChatFormatting> both = EnumSet.noneOf(ChatFormatting.class);
        both.addAll(formats);
        both.addAll(below.formats);
        return new Style(color != null ? color : below.color, Set.copyOf(both),
                clickEvent != null ? clickEvent : below.clickEvent,
                hoverEvent != null ? hoverEvent : below.hoverEvent);
    }
}
