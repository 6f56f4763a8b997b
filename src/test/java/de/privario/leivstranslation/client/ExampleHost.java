/*
 * Drives the mod as the game would. It selects a language, runs the client entrypoints, runs every
 * registered client-resources reloader over the given pack folders, and prints styled
 * translations. startClient must come before reload, because reload only runs reloaders that the
 * entrypoints have registered.
 */
package de.privario.leivstranslation.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.FolderResourceManager;
import net.minecraft.server.packs.resources.PreparableReloadListener;

/** Example, not a test: the host's part. Arguments: language, pack folders joined by commas, keys. */
public final class ExampleHost {

    public static void main(String[] args) throws Exception {
        // Set before the reload so that the reload sees the chosen language.
        Minecraft.getInstance().getLanguageManager().setSelected(args[0]);
        startClient();
        reload(Arrays.stream(args[1].split(",")).map(Path::of).toList());
        for (int i = 2; i < args.length; i++) {
            System.out.println(args[i] + " = " + TranslationComponents.translateStyled(args[i]));
        }
    }

    /** Calls each client entrypoint that fabric.mod.json names, as the loader does. */
    static void startClient() throws Exception {
        try (var json = new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json"))) {
            // Each entrypoints.client string is a class name, created through its no-argument
            // constructor, so calling startClient again builds and registers fresh instances.
            for (JsonElement entry : JsonParser.parseReader(json).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance())
                        .onInitializeClient();
            }
        }
    }

    /** Runs each registered client reloader over the packs; the barrier passes the value on. */
    static void reload(List<Path> packs) {
        var state = new PreparableReloadListener.SharedState(new FolderResourceManager(packs));
        // Completing at once with the same value lets each reloader go from preparing to applying
        // without waiting for the others.
        PreparableReloadListener.PreparationBarrier barrier = CompletableFuture::completedFuture;
        for (var reloader : ResourceLoader.get(PackType.CLIENT_RESOURCES).reloaders().values()) {
            // Both executors run tasks on this thread and join waits, so reloaders finish one
            // after another; a failure comes out of join as a CompletionException.
            reloader.reload(state, Runnable::run, barrier, Runnable::run).join();
        }
    }
}
