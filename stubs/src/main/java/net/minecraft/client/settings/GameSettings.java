// Stand-in for Minecraft's options (not the real game).
package net.minecraft.client.settings;

public class GameSettings {
    /** F1: the HUD is hidden. */
    public boolean field_74319_N;
}
