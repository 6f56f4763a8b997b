package de.privario.leivstranslation;

import java.util.Map;
import java.util.Set;

/** Builtin-Keys der bekannten Mods, je Mod-ID und Sprache. */
public final class ModKeyRegistry {

    private static final Map<String, Map<String, Map<String, String>>> BUILTIN = Map.of(
            "leivstranslation", Map.of(
                    "en_us", Map.of("leivstranslation.reloaded", "&aTranslations reloaded"),
                    "de_de", Map.of("leivstranslation.reloaded", "&aÜbersetzungen neu geladen")));

    private ModKeyRegistry() {}

    public static Set<String> knownModIds() {
        return BUILTIN.keySet();
    }

    /** The mod's builtin map for the language, null where it has none. */
    public static Map<String, String> builtin(String modId, String lang) {
        return BUILTIN.getOrDefault(modId, Map.of()).get(lang);
    }
}
