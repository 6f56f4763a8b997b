/*
 * Gathers every language JSON from the loaded resources during a resource reload, merges the files
 * into one key-to-text map per language code, and hands the maps to LeivTranslationEngine. The
 * reload runs in two stages. collectAndTranslate parses and translates on the preparation
 * executor. After the reload barrier, the apply stage registers those maps, adds the built-in maps
 * of the known mods and sets the active language. When the selected language starts with de_, keys
 * that en_us has but that language lacks are filled in, and DictCache keeps earlier results so
 * CommonDict only runs for keys it has not cached.
 */
package de.privario.leivstranslation.client;

import com.google.gson.Gson;

import de.privario.leivstranslation.LeivTranslationEngine;
import de.privario.leivstranslation.ModKeyRegistry;
import de.privario.leivstranslation.core.CommonDict;
import de.privario.leivstranslation.core.DictCache;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * Erledigt mehrere Aufgaben in einem {@link PreparableReloadListener}:
 *
 * <ol>
 *   <li>Alle {@code lang/<lang>.json} über
 *       {@link ResourceManager#listResourceStacks} einsammeln.</li>
 *   <li>Für eine deutsche aktive Sprache fehlende Schlüssel aus en_us übersetzen.</li>
 *   <li>Ermittelte Strings in {@link LeivTranslationEngine} registrieren.</li>
 *   <li>Die aktive Sprache setzen
 *       ({@link LeivTranslationEngine#setActiveLanguage}).</li>
 * </ol>
 */
public final class LanguageInterceptor implements PreparableReloadListener {

    /**
     * One parser instance, used only in the preparation stage, for every language file.
     */
    private static final Gson GSON = new Gson();
    /**
     * Holds German text per key and language; it is read and filled during preparation and saved
     * at the end of each German pass.
     */
    private final DictCache dictCache;

    public LanguageInterceptor(DictCache dictCache) {
        this.dictCache = dictCache;
    }

    @Override
    public CompletableFuture<Void> reload(
            PreparableReloadListener.SharedState state,
            Executor prepExecutor,
            PreparableReloadListener.PreparationBarrier barrier,
            Executor applyExecutor) {

        ResourceManager manager = state.resourceManager();

        // Parsing and translation run off the apply executor, so file I/O and dictionary work
        // happen before the barrier.
        CompletableFuture<Map<String, Map<String, String>>> prepWork = CompletableFuture.supplyAsync(
                () -> collectAndTranslate(manager), prepExecutor);

        // barrier::wait passes the collected map through once every listener has finished
        // preparing, so the engine is only changed in the apply stage.
        return prepWork
                .thenComposeAsync(barrier::wait, applyExecutor)
                .thenAcceptAsync(perLang -> {
                    LeivTranslationEngine engine = LeivTranslationEngine.get();
                    for (Map.Entry<String, Map<String, String>> e : perLang.entrySet()) {
                        engine.registerLang(e.getKey(), e.getValue());
                    }
                    // Builtin-Keys (en_us/de_de) der bekannten Mods zusätzlich registrieren.
                    for (String modId : ModKeyRegistry.knownModIds()) {
                        for (String lang : new String[]{"en_us", "de_de"}) {
                            Map<String, String> builtin = ModKeyRegistry.builtin(modId, lang);
                            if (builtin != null) engine.registerLang(lang, builtin);
                        }
                    }
                    // The language is read again here instead of reusing the value from
                    // preparation; null falls back to en_us, and unlike preparation this code is
                    // not lowercased.
                    String code = Minecraft.getInstance().getLanguageManager().getSelected();
                    engine.setActiveLanguage(code == null ? "en_us" : code);
                }, applyExecutor);
    }

    /** Encapsulates: parse all lang JSONs, then for German (de_*), translate missing-vs-en_us keys. */
    Map<String, Map<String, String>> collectAndTranslate(ResourceManager manager) {
        Map<String, Map<String, String>> collected = new HashMap<>();
        String active;
        // Any runtime failure while reading the selection falls back to en_us, so the reload is
        // not aborted.
        try {
            active = Minecraft.getInstance().getLanguageManager().getSelected();
        } catch (RuntimeException ex) {
            active = "en_us";
        }
        if (active == null || active.isBlank()) active = "en_us";
        // Lowercased so that the de_ check and the lookup in collected both use one spelling.
        active = active.toLowerCase(Locale.ROOT);

        // Each identifier maps to the stack of that file across all packs, so lang/de_de.json in
        // two namespaces gives two entries.
        Map<Identifier, List<Resource>> all = manager.listResourceStacks(
                "lang",
                rl -> rl.getPath().endsWith(".json"));

        for (Map.Entry<Identifier, List<Resource>> entry : all.entrySet()) {
            Identifier id = entry.getKey();
            String path = id.getPath();
            // Pfad ist "lang/<code>.json"; nur den Sprachcode behalten.
            String lang = path.substring(path.lastIndexOf('/') + 1, path.length() - ".json".length());
            // One entry per namespace: a language's files of several mods share one map.
            Map<String, String> map = collected.getOrDefault(lang, new HashMap<>());

            // Every copy in the stack is read; with putIfAbsent the earliest resource in the list
            // keeps a key.
            for (Resource res : entry.getValue()) {
                try (InputStreamReader reader = new InputStreamReader(res.open(), StandardCharsets.UTF_8)) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> parsed = GSON.fromJson(reader, Map.class);
                    // Gson returns null for an empty file, which is skipped without an error.
                    if (parsed == null) continue;
                    for (Map.Entry<String, Object> kv : parsed.entrySet()) {
                        // Non-string values such as numbers or nested objects are ignored.
                        if (kv.getValue() instanceof String s) {
                            // Erste Quelle gewinnt
                            map.putIfAbsent(kv.getKey(), s);
                        }
                    }
                } catch (Exception ex) {
                    // A broken file is logged and skipped; the other copies in the stack are still
                    // read.
                    System.err.println("[leivstranslation] Lang-Datei übersprungen: " + id + " (" + ex.getMessage() + ")");
                }
            }

            // Stored only when non-empty, so a language with only empty or unreadable files gets
            // no entry at all.
            if (!map.isEmpty()) collected.put(lang, map);
        }

        // Für eine deutsche aktive Sprache fehlende Schlüssel aus en_us übersetzen:
        // zuerst aus dem DictCache, sonst über CommonDict (Ergebnis wird gecacht).
        if (active.startsWith("de_")) {
            Map<String, String> english = collected.getOrDefault("en_us", Map.of());
            Map<String, String> activeMap = collected.get(active);
            // Nothing is translated when the active language has no file of its own or en_us is
            // empty.
            if (activeMap != null && !english.isEmpty()) {
                // Example: en_us {a, b, c} and de_de {a} leave missing = {b, c}.
                Set<String> missing = new HashSet<>(english.keySet());
                missing.removeAll(activeMap.keySet());
                for (String key : missing) {
                    String enText = english.get(key);
                    if (enText == null) continue;
                    // The cache is keyed by key and language, so a key that was translated before
                    // skips CommonDict.
                    String cached = dictCache.get(key, active);
                    String translated;
                    if (cached != null) {
                        translated = cached;
                    } else {
                        translated = CommonDict.translateEnToDe(enText);
                        // A fresh translation is cached so the next reload reuses it.
                        dictCache.put(key, active, translated);
                    }
                    activeMap.put(key, translated);
                }
                // Saved once per pass, even when no key was missing.
                dictCache.save();
            }
        }
        return collected;
    }
}
