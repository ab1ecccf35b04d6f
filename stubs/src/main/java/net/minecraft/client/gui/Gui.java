// Stand-in for Minecraft's drawing helpers (not the real game): they paint into the screen image.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.minecraft.client.Minecraft;

public class Gui {
    public float field_73735_i;

    /** Fills the rectangle from (left, top) to (right, bottom), exclusive, in an ARGB colour. */
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
        Graphics2D graphics = Minecraft.func_71410_x().graphics;
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(left, right), Math.min(top, bottom), Math.abs(right - left), Math.abs(bottom - top));
    }

    /** Draws part (u, v, width, height) of the bound texture, whose size is textureWidth x textureHeight. */
    public static void func_146110_a(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight) {
        BufferedImage texture = Minecraft.func_71410_x().func_110434_K().bound();
        double scaleX = texture.getWidth() / textureWidth;
        double scaleY = texture.getHeight() / textureHeight;
        Minecraft.func_71410_x().graphics.drawImage(texture, x, y, x + width, y + height, (int) (u * scaleX), (int) (v * scaleY),
                (int) ((u + width) * scaleX), (int) ((v + height) * scaleY), null);
    }
}
