// Stand-in for Forge's container slot over an item handler (not the real Forge).
package net.minecraftforge.items;

import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final IItemHandler itemHandler;

    public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        super(null, index, xPosition, yPosition);
        this.itemHandler = itemHandler;
    }

    @Override
    public ItemStack func_75211_c() {
        return itemHandler.getStackInSlot(getSlotIndex());
    }

    /**
     * Unlike Forge's slot, this does not call onSlotChanged after setting the stack.
     */
    @Override
    public void func_75215_d(ItemStack stack) {
        ((IItemHandlerModifiable) itemHandler).setStackInSlot(getSlotIndex(), stack);
    }

    @Override
    public boolean isItemValid(ItemStack stack) {
        return itemHandler.isItemValid(getSlotIndex(), stack);
    }
}
