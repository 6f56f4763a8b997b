package net.minecraft.network.chat;

/** Stand-in for the game's click actions. */
public interface ClickEvent {
    record RunCommand(String command) implements ClickEvent {}
}
