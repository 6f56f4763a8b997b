/*
 * Checks TranslationComponents against the form MutableComponent.toString prints: & codes split
 * into styled children, while stylers and events go on the outer component.
 */
package de.privario.leivstranslation.client;

import static net.minecraft.ChatFormatting.ITALIC;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.privario.leivstranslation.LeivTranslationEngine;

import java.util.Map;

import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Style;
import org.junit.jupiter.api.Test;

class TranslationComponentsTest {

    @Test
    void parseColorsKeepsFormatsOverColoursAndResets() {
        // &l makes A bold, uppercase &C makes B red and still bold, and &r ends both; &&D ends up
        // as &D, while &x and the trailing & stay.
        assertEquals("'' ['A' Style[color=null, formats=[BOLD], clickEvent=null, hoverEvent=null], "
                + "'B' Style[color=TextColor[format=RED], formats=[BOLD], clickEvent=null, hoverEvent=null], 'C&D&xE&']",
                TranslationComponents.parseColors("&lA&CB&rC&&D&xE&").toString());
        assertEquals("''", TranslationComponents.parseColors(null).toString());
    }

    @Test
    void stylerAndEventsGoOnTheOuterComponent() {
        // c.hi lives only in en_us, so the English fallback finds it whatever language earlier
        // tests left active.
        LeivTranslationEngine.get().registerLang("en_us", Map.of("c.hi", "&aHi %s"));
        assertEquals("&aHi Max", TranslationComponents.translate("c.hi", "Max").getString());
        assertEquals("'' Style[color=null, formats=[ITALIC], clickEvent=null, hoverEvent=null] "
                + "['Hi Max' Style[color=TextColor[format=GREEN], formats=[], clickEvent=null, hoverEvent=null]]",
                TranslationComponents.translateWith("c.hi", s -> s.applyFormat(ITALIC), "Max").toString());
        ClickEvent click = new ClickEvent.RunCommand("/help");
        assertEquals(Style.EMPTY.withClickEvent(click),
                TranslationComponents.translateWithEvents("c.hi", click, null, "Max").getStyle());
    }
}
