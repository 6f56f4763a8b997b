package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** Stand-in for the game's text colour: one of the legacy colours. */
public record TextColor(ChatFormatting format) {

    public static TextColor fromLegacyFormat(ChatFormatting format) {
        return format.isColor() ? new TextColor(format) : null;
    }
}
