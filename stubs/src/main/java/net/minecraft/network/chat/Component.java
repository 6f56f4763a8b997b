package net.minecraft.network.chat;

/** Stand-in for the game's chat text. */
public interface Component {

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent empty() {
        return literal("");
    }

    String getString();
}
