// Stand-in for Minecraft's font (not the real game): a small sans-serif font painted into the
// screen image.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;

import net.minecraft.client.Minecraft;

public class FontRenderer {
    private static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 8);

    /** Draws text with its top at y; a colour with zero alpha is drawn opaque. */
    public int func_78276_b(String text, int x, int y, int color) {
        Graphics2D graphics = Minecraft.func_71410_x().graphics;
        graphics.setFont(FONT);
        graphics.setColor(new Color((color & 0xFF000000) == 0 ? color | 0xFF000000 : color, true));
        graphics.drawString(text, x, y + 7);
        return x + getStringWidth(text);
    }

    public int getStringWidth(String text) {
        return (int) Math.ceil(FONT.getStringBounds(text, new FontRenderContext(null, false, false)).getWidth());
    }
}
