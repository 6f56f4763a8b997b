/*
 * Walks each pack's assets folder on every call and builds one stack per identifier in the packs'
 * list order; an I/O error during the walk is rethrown unchecked.
 */
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

/**
 * Stand-in for the game's resource manager, over pack folders laid out as
 * {@code <pack>/assets/<namespace>/<path>}; a stack holds its resources in the packs' order.
 */
public record FolderResourceManager(List<Path> packs) implements ResourceManager {

    @Override
    public Map<Identifier, List<Resource>> listResourceStacks(String folder, Predicate<Identifier> filter) {
        Map<Identifier, List<Resource>> stacks = new LinkedHashMap<>();
        for (Path pack : packs) {
            Path assets = pack.resolve("assets");
            if (!Files.isDirectory(assets)) continue;
            try (Stream<Path> files = Files.walk(assets)) {
                files.filter(Files::isRegularFile).map(assets::relativize).filter(p -> p.getNameCount() > 2).forEach(p -> {
                    Identifier id = new Identifier(p.getName(0).toString(), p.subpath(1, p.getNameCount()).toString());
                    if (id.path().startsWith(folder + "/") && filter.test(id)) {
                        stacks.computeIfAbsent(id, k -> new ArrayList<>()).add(() -> Files.newInputStream(assets.resolve(p)));
                    }
                });
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
        }
        return stacks;
    }
}
