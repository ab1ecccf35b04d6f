// Stand-in for Minecraft's item lighting (not the real game): the stand-in paints into an image,
// so these do nothing.
package net.minecraft.client.renderer;

public class RenderHelper {
    public static void func_74520_c() {
    }

    public static void func_74518_a() {
    }
}
