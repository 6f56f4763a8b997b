/*
 * Builds two temporary pack folders of lang files, seeds the dict cache file, then starts and
 * reloads through ExampleHost and checks the singleton engine. Expected: the selected language's
 * pack text, with pack a ahead of b; builtin keys ahead of pack keys; and cached text where packs
 * have none. German made by CommonDict from English is saved to the cache, and other languages get
 * no such German.
 */
package de.privario.leivstranslation.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.privario.leivstranslation.LeivTranslationEngine;
import de.privario.leivstranslation.core.DictCache;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LanguageInterceptorTest {

    @TempDir Path packs;
    final LeivTranslationEngine engine = LeivTranslationEngine.get();

    void lang(String file, String json) throws Exception {
        // "a:minecraft@en_us" becomes a/assets/minecraft/lang/en_us.json under the temporary
        // folder.
        Path path = packs.resolve(file.replace(":", "/assets/").replace("@", "/lang/") + ".json");
        Files.createDirectories(path.getParent());
        // Single quotes turn into double quotes, so test texts cannot hold an apostrophe.
        Files.writeString(path, json.replace('\'', '"'));
    }

    void startAndReload(String selected) throws Exception {
        Minecraft.getInstance().getLanguageManager().setSelected(selected);
        ExampleHost.startClient();
        ExampleHost.reload(List.of(packs.resolve("a"), packs.resolve("b")));
    }

    @Test
    void reloadRegistersPacksFilledGermanAndBuiltinKeys() throws Exception {
        lang("a:minecraft@en_us", "{'t.stone':'Stone','t.open':'&aOpen Settings','t.cached':'Red','t.n':5}");
        lang("a:minecraft@de_de", "{'t.stone':'Fels','leivstranslation.reloaded':'Pack'}");
        lang("a:othermod@de_de", "{'t.other':'Anderes'}");
        lang("b:minecraft@de_de", "{'t.stone':'Gestein'}");
        lang("b:broken@de_de", "{oops");
        // FabricLoader's config folder is config in the working directory, so this file lies
        // outside the temporary folder and stays after the test.
        Path cache = Path.of("config/leivstranslation/dict_cache.json");
        Files.createDirectories(cache.getParent());
        Files.writeString(cache, "{\"de_de\":{\"t.cached\":\"Aus dem Cache\"}}");
        startAndReload("de_de");

        assertEquals("Fels", engine.translate("t.stone"));
        assertEquals("Anderes", engine.translate("t.other"));
        assertEquals("Aus dem Cache", engine.translate("t.cached"));
        // t.n is a number in the JSON and is expected to be skipped, leaving the key.
        assertEquals("t.n", engine.translate("t.n"));
        assertEquals("&aÜbersetzungen neu geladen", engine.translate("leivstranslation.reloaded"));
        assertEquals("Öffnen Einstellungen", TranslationComponents.translateStyled("t.open").getString());
        // A fresh DictCache reads the file, so the German made from English must have been saved,
        // with its &a code kept.
        assertEquals("&aÖffnen Einstellungen", new DictCache(cache).get("t.open", "de_de"));
    }

    @Test
    void nullSelectionActivatesEnglishAndOtherLanguagesGetNoGerman() throws Exception {
        lang("a:minecraft@en_us", "{'t.null':'English','t.fr':'Open'}");
        lang("b:minecraft@de_de", "{'t.null':'Deutsch'}");
        lang("b:minecraft@fr_fr", "{'t.null':'Anglais'}");
        startAndReload(null);
        assertEquals("English", engine.translate("t.null"));
        startAndReload("fr_fr");
        assertEquals("Open", engine.translate("t.fr"));
    }
}
