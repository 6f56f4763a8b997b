package net.minecraft.network.chat;

/** Stand-in for the game's hover actions. */
public interface HoverEvent {
    record ShowText(Component value) implements HoverEvent {}
}
