// Stand-in for Minecraft's creative inventory screen (not the real game). The stand-in has no
// creative mode, so nothing opens it; it is here because mods recognise it as an own inventory.
package net.minecraft.client.gui.inventory;

import net.minecraft.entity.player.EntityPlayer;

public class GuiContainerCreative extends GuiContainer {
    public GuiContainerCreative(EntityPlayer player) {
        super(player.inventoryContainer);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
    }
}
