// Stand-in for Minecraft's button (not the real game).
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui {
    public int field_146127_k;
    public int field_146128_h;
    public int field_146129_i;
    public int field_146120_f;
    public int field_146121_g;
    public boolean field_146124_l = true;
    public boolean field_146125_m = true;
    public String field_146126_j;

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        this.field_146127_k = id;
        this.field_146128_h = x;
        this.field_146129_i = y;
        this.field_146120_f = width;
        this.field_146121_g = height;
        this.field_146126_j = text;
    }

    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        if (!field_146125_m) {
            return;
        }
        // This stub draws flat filled rectangles and keeps the text colour fixed on hover, unlike
        // Minecraft, which draws the button texture and colours hovered text yellow.
        int face = !field_146124_l ? 0xFF404040 : isMouseOver(mouseX, mouseY) ? 0xFF7E88BF : 0xFF6F6F6F;
        func_73734_a(field_146128_h, field_146129_i, field_146128_h + field_146120_f, field_146129_i + field_146121_g, 0xFF000000);
        func_73734_a(field_146128_h + 1, field_146129_i + 1, field_146128_h + field_146120_f - 1, field_146129_i + field_146121_g - 1, face);
        FontRenderer font = mc.fontRenderer;
        font.func_78276_b(field_146126_j, field_146128_h + (field_146120_f - font.getStringWidth(field_146126_j)) / 2,
                field_146129_i + (field_146121_g - 8) / 2, field_146124_l ? 0xE0E0E0 : 0xA0A0A0);
    }

    public boolean isMouseOver(int mouseX, int mouseY) {
        return mouseX >= field_146128_h && mouseY >= field_146129_i && mouseX < field_146128_h + field_146120_f
                && mouseY < field_146129_i + field_146121_g;
    }

    /** Whether a click at the point presses this button. */
    public boolean mousePressed(int mouseX, int mouseY) {
        return field_146124_l && field_146125_m && isMouseOver(mouseX, mouseY);
    }
}
