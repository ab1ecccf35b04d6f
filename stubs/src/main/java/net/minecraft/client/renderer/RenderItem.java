// Stand-in for Minecraft's item renderer (not the real game): an item is a square in a colour of
// its own with the first letter of the last word of its name.
package net.minecraft.client.renderer;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.item.ItemStack;

public class RenderItem {
    public float field_77023_b;

    public void func_175042_a(ItemStack stack, int x, int y) {
        if (stack.func_190926_b()) {
            return;
        }
        String name = stack.getDisplayName();
        Color color = Color.getHSBColor((name.hashCode() & 0xFFFF) / 65536.0F, 0.55F, 0.85F);
        Gui.func_73734_a(x + 1, y + 1, x + 15, y + 15, color.getRGB());
        String letter = name.substring(name.lastIndexOf(' ') + 1, name.lastIndexOf(' ') + 2);
        Minecraft.func_71410_x().fontRenderer.func_78276_b(letter, x + 5, y + 4, 0xFF000000);
    }

    /** The stack's count in the slot's corner, when more than one. */
    public void renderItemOverlays(ItemStack stack, int x, int y) {
        if (stack.func_190916_E() > 1) {
            String count = String.valueOf(stack.func_190916_E());
            Minecraft.func_71410_x().fontRenderer.func_78276_b(count, x + 17 - Minecraft.func_71410_x().fontRenderer.getStringWidth(count), y + 9, 0xFFFFFF);
        }
    }
}
