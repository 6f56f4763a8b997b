package net.minecraft.server.packs;

/** Stand-in for the game's kinds of packs. */
public enum PackType {
    CLIENT_RESOURCES
}
