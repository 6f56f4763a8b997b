/*
 * Checks on one line that & codes and placeholders survive while dictionary words change, with
 * STONE giving Stein.
 */
package de.privario.leivstranslation.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CommonDictTest {

    @Test
    void replacesKnownWordsAndKeepsCapitalsPlaceholdersAndCodes() {
        assertEquals("&lAxt und Stein: %s, %1$s 3 öffnen? Unknown &&",
                CommonDict.translateEnToDe("&lAxe and STONE: %s, %1$s 3 open? Unknown &&"));
    }
}
