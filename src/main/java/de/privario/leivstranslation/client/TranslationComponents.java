/*
 * Builds chat Components from engine translations and turns legacy &-codes into Styles. Each
 * builder gets its text from LeivTranslationEngine.translate. The styled variants pass that text
 * to parseColors, which splits it into literal child segments, each with the style in force where
 * it began. translateWith and translateWithEvents then add extra style to the returned container.
 * fromCode maps a single code character to a ChatFormatting, or to null for anything unknown.
 */
package de.privario.leivstranslation.client;

import de.privario.leivstranslation.LeivTranslationEngine;

import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

/**
 * Convenience-Builder für farb-tragende Translation-Komponenten.
 *
 * Parst Minecraft-Farbcodes ({@code &a}, {@code &l}, …) und erzeugt daraus
 * eine MutableComponent.
 */
public final class TranslationComponents {

    /**
     * Static helpers only; no instances.
     */
    private TranslationComponents() {}

    /** Erzeugt eine reine, ungefärbte Translation-Komponente. */
    public static MutableComponent translate(String key, Object... args) {
        // The text is used unparsed, so any &-codes appear literally.
        return Component.literal(LeivTranslationEngine.get().translate(key, args));
    }

    /**
     * Erzeugt eine Translation-Komponente, deren Farbcodes in Stile
     * umgesetzt werden.
     */
    public static MutableComponent translateStyled(String key, Object... args) {
        return parseColors(LeivTranslationEngine.get().translate(key, args));
    }

    /** Erzeugt eine stilisierte Komponente mit zusätzlichem Style-Operator. */
    public static MutableComponent translateWith(String key,
                                                 UnaryOperator<Style> styler,
                                                 Object... args) {
        // The styler changes the empty container, so the child segments inherit whatever their own
        // style leaves unset.
        return translateStyled(key, args).withStyle(styler);
    }

    /**
     * Erzeugt eine Komponente mit ClickEvent + HoverEvent. Beide dürfen
     * {@code null} sein.
     */
    public static MutableComponent translateWithEvents(String key,
                                                       ClickEvent click,
                                                       HoverEvent hover,
                                                       Object... args) {
        MutableComponent base = translateStyled(key, args);
        // Events go on the container; segments set none themselves, so the whole text is clickable
        // and hoverable.
        if (click != null) base = base.withStyle(s -> s.withClickEvent(click));
        if (hover != null) base = base.withStyle(s -> s.withHoverEvent(hover));
        return base;
    }

    /**
     * Parst Minecraft-Style {@code &a}-Farbcodes und stapelt sie als
     * {@link ChatFormatting}-Segmente. Reset-Codes ({@code &r}) leeren den
     * Stil vor dem nächsten Segment, {@code &&} ergibt ein einzelnes {@code &}.
     */
    public static MutableComponent parseColors(String text) {
        // A missing translation yields an empty component rather than an exception.
        if (text == null) return Component.empty();
        MutableComponent result = Component.empty();
        Style current = Style.EMPTY;
        StringBuilder buffer = new StringBuilder();

        int i = 0;
        int len = text.length();
        while (i < len) {
            char c = text.charAt(i);
            // A lone & as the last character fails the bounds check and is kept as text.
            if (c == '&' && i + 1 < len) {
                char code = text.charAt(i + 1);
                if (code == '&') {
                    buffer.append('&');
                    i += 2;
                    continue;
                }
                // An unknown code such as &z falls through, so the & is kept and z is read as text
                // in the next pass.
                ChatFormatting formatting = fromCode(code);
                if (formatting != null) {
                    // The pending text is flushed with the old style before the style changes;
                    // "&aHi &lX" gives "Hi " in green and "X" in green bold.
                    if (buffer.length() > 0) {
                        result.append(Component.literal(buffer.toString()).withStyle(current));
                        buffer.setLength(0);
                    }
                    // Reset starts again from an empty style, dropping the color and the formats.
                    if (formatting == ChatFormatting.RESET) {
                        current = Style.EMPTY;
                    } else if (TextColor.fromLegacyFormat(formatting) != null) {
                        // Only the color is replaced, so formats set earlier, such as bold, carry
                        // over until &r.
                        current = current.withColor(formatting);
                    } else {
                        // Nicht-Farb-Formate (fett, kursiv, …) zum Stil hinzufügen.
                        current = current.applyFormat(formatting);
                    }
                    i += 2;
                    continue;
                }
            }
            buffer.append(c);
            i++;
        }
        // The text after the last code is flushed with the style in force at that point.
        if (buffer.length() > 0) {
            result.append(Component.literal(buffer.toString()).withStyle(current));
        }
        return result;
    }

    private static ChatFormatting fromCode(char code) {
        // Lowercasing lets &A and &a map to the same format.
        return switch (Character.toLowerCase(code)) {
            case '0' -> ChatFormatting.BLACK;
            case '1' -> ChatFormatting.DARK_BLUE;
            case '2' -> ChatFormatting.DARK_GREEN;
            case '3' -> ChatFormatting.DARK_AQUA;
            case '4' -> ChatFormatting.DARK_RED;
            case '5' -> ChatFormatting.DARK_PURPLE;
            case '6' -> ChatFormatting.GOLD;
            case '7' -> ChatFormatting.GRAY;
            case '8' -> ChatFormatting.DARK_GRAY;
            case '9' -> ChatFormatting.BLUE;
            case 'a' -> ChatFormatting.GREEN;
            case 'b' -> ChatFormatting.AQUA;
            case 'c' -> ChatFormatting.RED;
            case 'd' -> ChatFormatting.LIGHT_PURPLE;
            case 'e' -> ChatFormatting.YELLOW;
            case 'f' -> ChatFormatting.WHITE;
            case 'k' -> ChatFormatting.OBFUSCATED;
            case 'l' -> ChatFormatting.BOLD;
            case 'm' -> ChatFormatting.STRIKETHROUGH;
            case 'n' -> ChatFormatting.UNDERLINE;
            case 'o' -> ChatFormatting.ITALIC;
            case 'r' -> ChatFormatting.RESET;
            default -> null;
        };
    }
}
