// Stand-in for Minecraft's own inventory container (not the real game): the 27 main slots and
// the hotbar, where the inventory screen shows them.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;

public class ContainerPlayer extends Container {
    public ContainerPlayer(InventoryPlayer inventory) {
        for (int i = 9; i < 36; i++) {
            func_75146_a(new Slot(inventory, i, 8 + (i % 9) * 18, 84 + (i / 9 - 1) * 18));
        }
        for (int i = 0; i < 9; i++) {
            func_75146_a(new Slot(inventory, i, 8 + i * 18, 142));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }
}
