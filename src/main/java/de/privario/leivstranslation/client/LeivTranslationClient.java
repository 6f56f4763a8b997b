/*
 * Runs once at client start: the DictCache built here reads its JSON file under the loader's
 * config folder right away. The LanguageInterceptor registered as a client-resources reloader then
 * keeps that one cache for every later reload.
 */
package de.privario.leivstranslation.client;

import de.privario.leivstranslation.core.DictCache;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;

/** Client-Einstieg: legt den DictCache an und registriert den {@link LanguageInterceptor}. */
public final class LeivTranslationClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        DictCache cache = new DictCache(FabricLoader.getInstance().getConfigDir().resolve("leivstranslation/dict_cache.json"));
        ResourceLoader.get(PackType.CLIENT_RESOURCES).registerReloader(
                Identifier.fromNamespaceAndPath("leivstranslation", "language_interceptor"), new LanguageInterceptor(cache));
    }
}
