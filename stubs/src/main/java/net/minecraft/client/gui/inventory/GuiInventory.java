// Stand-in for Minecraft's own inventory screen (not the real game): the player's inventory
// container on a plain panel.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;

public class GuiInventory extends GuiContainer {
    public GuiInventory(EntityPlayer player) {
        super(player.inventoryContainer);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        // Flat grey fills for panel and slots; the real screen draws its texture and the player's
        // model.
        func_73734_a(field_147003_i, field_147009_r, field_147003_i + field_146999_f, field_147009_r + field_147000_g, 0xFFC6C6C6);
        for (Slot slot : field_147002_h.field_75151_b) {
            int x = field_147003_i + slot.field_75223_e;
            int y = field_147009_r + slot.field_75221_f;
            func_73734_a(x - 1, y - 1, x + 17, y + 17, 0xFF373737);
            func_73734_a(x, y, x + 16, y + 16, 0xFF8B8B8B);
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        field_146289_q.func_78276_b(I18n.func_135052_a("container.inventory"), 8, 72, 0x404040);
    }
}
