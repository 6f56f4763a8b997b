package de.privario.leivstranslation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Hält die registrierten Strings je Sprache und übersetzt Schlüssel in der aktiven Sprache. */
public final class LeivTranslationEngine {

    private static final LeivTranslationEngine INSTANCE = new LeivTranslationEngine();
    // Filled on the reload's apply executor and read from the render thread.
    private final Map<String, Map<String, String>> langs = new ConcurrentHashMap<>();
    private volatile String activeLanguage = "en_us";

    private LeivTranslationEngine() {}

    public static LeivTranslationEngine get() {
        return INSTANCE;
    }

    /** Merges the map into that language's table; a later registration wins on the same key. */
    public void registerLang(String lang, Map<String, String> map) {
        langs.computeIfAbsent(lang, l -> new ConcurrentHashMap<>()).putAll(map);
    }

    public void setActiveLanguage(String code) {
        activeLanguage = code;
    }

    /** The active language's text, else en_us's, else the key; args go in by {@link String#format}. */
    public String translate(String key, Object... args) {
        String text = langs.getOrDefault(activeLanguage, Map.of()).get(key);
        if (text == null) text = langs.getOrDefault("en_us", Map.of()).get(key);
        if (text == null) return key;
        return args.length == 0 ? text : String.format(text, args);
    }
}
