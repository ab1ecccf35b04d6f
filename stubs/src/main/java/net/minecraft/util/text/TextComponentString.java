// Stand-in for Minecraft's chat text (not the real game).
package net.minecraft.util.text;

public class TextComponentString {
    private final String text;

    public TextComponentString(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
