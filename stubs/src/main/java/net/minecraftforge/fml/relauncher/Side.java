// Stand-in for FML's side marker (not the real Forge).
package net.minecraftforge.fml.relauncher;

public enum Side {
    CLIENT, SERVER
}
