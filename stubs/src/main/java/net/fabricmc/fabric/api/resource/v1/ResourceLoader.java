package net.fabricmc.fabric.api.resource.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.PreparableReloadListener;

/** Stand-in for Fabric API's reloader registry; the host reads it through {@link #reloaders()}. */
public final class ResourceLoader {
    private static final Map<PackType, ResourceLoader> LOADERS = new HashMap<>();
    private final Map<Identifier, PreparableReloadListener> reloaders = new HashMap<>();

    public static ResourceLoader get(PackType type) {
        return LOADERS.computeIfAbsent(type, t -> new ResourceLoader());
    }

    public void registerReloader(Identifier id, PreparableReloadListener reloader) {
        reloaders.put(id, reloader);
    }

    /**
     * Fabric API's ResourceLoader has no such getter; it lets the host run reloaders.
     */
    public Map<Identifier, PreparableReloadListener> reloaders() {
        return reloaders;
    }
}
