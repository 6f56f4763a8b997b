/*
 * Checks the engine's lookup chain on the shared singleton, whose registrations and active
 * language stay for later tests in the same JVM.
 */
package de.privario.leivstranslation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

class LeivTranslationEngineTest {

    @Test
    void fallsBackToEnglishThenToTheKeyAndFormatsArgs() {
        LeivTranslationEngine engine = LeivTranslationEngine.get();
        engine.registerLang("en_us", Map.of("e.en", "En %s", "e.both", "Both"));
        engine.registerLang("xx_xx", Map.of("e.both", "%2$s-%1$s"));
        engine.setActiveLanguage("xx_xx");
        // xx_xx holds e.both, so %2$s-%1$s with a and b gives b-a; e.en exists only in en_us, so
        // it comes from there.
        assertEquals("b-a", engine.translate("e.both", "a", "b"));
        assertEquals("En 1", engine.translate("e.en", 1));
        assertEquals("e.none", engine.translate("e.none"));
    }
}
