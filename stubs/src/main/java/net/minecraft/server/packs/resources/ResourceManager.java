package net.minecraft.server.packs.resources;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;

/** Stand-in for the game's view over all enabled resource packs. */
public interface ResourceManager {
    Map<Identifier, List<Resource>> listResourceStacks(String folder, Predicate<Identifier> filter);
}
