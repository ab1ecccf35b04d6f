// Stand-in for Forge's settable item handler (not the real Forge).
package net.minecraftforge.items;

import net.minecraft.item.ItemStack;

public interface IItemHandlerModifiable extends IItemHandler {
    void setStackInSlot(int slot, ItemStack stack);
}
