package com.veldemex.toolslots.common.slots;

import net.minecraft.item.ItemStack;

/**
 * Narrow view of a player's inventory, as used by the swap and reconcile logic.
 */
public interface PlayerAccess {
    /**
     * PlayerToolSlots compares this with its chosen hotbar slot.
     */
    int selectedHotbarIndex();

    /**
     * Callers test the result for emptiness without a null check, so an empty slot must come back
     * as an empty stack, not null.
     */
    ItemStack hotbarStack(int index);

    void setHotbarStack(int index, ItemStack stack);

    /** Adds the stack to the inventory, dropping it at the player when it does not fit. */
    void giveOrDrop(ItemStack stack);
}
