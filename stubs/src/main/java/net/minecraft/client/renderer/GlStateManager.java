// Stand-in for Minecraft's OpenGL state (not the real game): the stand-in paints into an image,
// so these do nothing.
package net.minecraft.client.renderer;

public class GlStateManager {
    public static void func_179131_c(float red, float green, float blue, float alpha) {
    }

    public static void func_179097_i() {
    }

    public static void func_179126_j() {
    }

    public static void func_179140_f() {
    }

    public static void func_179145_e() {
    }
}
