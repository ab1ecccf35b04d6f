// Stand-in for Forge's item handler (not the real Forge).
package net.minecraftforge.items;

import net.minecraft.item.ItemStack;

public interface IItemHandler {
    ItemStack getStackInSlot(int slot);

    /** Whether the slot may take the stack. */
    boolean isItemValid(int slot, ItemStack stack);
}
