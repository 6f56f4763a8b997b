package net.minecraft.client.resources.language;

/** Stand-in for the game's language selection. */
public final class LanguageManager {
    private volatile String selected = "en_us";

    public String getSelected() {
        return selected;
    }

    public void setSelected(String code) {
        selected = code;
    }
}
