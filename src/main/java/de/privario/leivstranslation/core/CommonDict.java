package de.privario.leivstranslation.core;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Kleines Wörterbuch häufiger Spielwörter, Englisch → Deutsch, Wort für Wort. */
public final class CommonDict {

    // Placeholders such as %s or %1$s and '&' codes match first, so they stay as they are.
    private static final Pattern TOKEN = Pattern.compile("%(\\d+\\$)?[a-zA-Z]|&.|\\p{L}+");
    private static final Map<String, String> EN_DE = new HashMap<>();

    static {
        String[] pairs = {
            "stone", "Stein", "iron", "Eisen", "wood", "Holz", "block", "Block", "axe", "Axt", "player", "Spieler",
            "world", "Welt", "settings", "Einstellungen", "open", "öffnen", "save", "speichern", "and", "und"
        };
        for (int i = 0; i < pairs.length; i += 2) EN_DE.put(pairs[i], pairs[i + 1]);
    }

    private CommonDict() {}

    /** Replaces each word that the table holds, capitalised where the English word was. */
    public static String translateEnToDe(String text) {
        return TOKEN.matcher(text).replaceAll(m -> Matcher.quoteReplacement(word(m.group())));
    }

    private static String word(String token) {
        String german = EN_DE.get(token.toLowerCase(Locale.ROOT));
        if (german == null) return token;
        return Character.isUpperCase(token.charAt(0))
                ? Character.toUpperCase(german.charAt(0)) + german.substring(1) : german;
    }
}
