package de.privario.leivstranslation.core;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/** Automatische Übersetzungen (Sprache → Schlüssel → Text) als JSON-Datei, über Spielstarts hinweg. */
public final class DictCache {

    private static final Gson GSON = new Gson();
    private final Path file;
    private Map<String, Map<String, String>> entries = new HashMap<>();

    /** Reads the file where it exists; a broken file is logged and the cache starts empty. */
    public DictCache(Path file) {
        this.file = file;
        if (!Files.exists(file)) return;
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            Map<String, Map<String, String>> loaded =
                    GSON.fromJson(reader, new TypeToken<Map<String, Map<String, String>>>() {}.getType());
            if (loaded != null) entries = loaded;
        } catch (Exception ex) {
            System.err.println("[leivstranslation] Dict-Cache nicht lesbar: " + file + " (" + ex.getMessage() + ")");
        }
    }

    /** The cached text, null on a miss. */
    public String get(String key, String lang) {
        return entries.getOrDefault(lang, Map.of()).get(key);
    }

    public void put(String key, String lang, String text) {
        entries.computeIfAbsent(lang, l -> new HashMap<>()).put(key, text);
    }

    /** Writes the file and creates its folder; a failure is logged and the game goes on. */
    public void save() {
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
            Files.writeString(file, GSON.toJson(entries), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            System.err.println("[leivstranslation] Dict-Cache nicht gespeichert: " + file + " (" + ex.getMessage() + ")");
        }
    }
}
