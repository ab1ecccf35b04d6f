/*
 * Implements PlayerAccess over an EntityPlayer. Stacks are read and written by index in its
 * field_71071_by, and field_70461_c serves as the selected hotbar index.
 */
package com.veldemex.toolslots.common.slots;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/** Backs the {@link PlayerAccess} port with a real player and its main inventory. */
public final class EntityPlayerAccess implements PlayerAccess {
    private final EntityPlayer player;

    public EntityPlayerAccess(EntityPlayer player) {
        this.player = player;
    }

    @Override
    public int selectedHotbarIndex() {
        return player.field_71071_by.field_70461_c;
    }

    @Override
    public ItemStack hotbarStack(int index) {
        return player.field_71071_by.func_70301_a(index);
    }

    @Override
    public void setHotbarStack(int index, ItemStack stack) {
        player.field_71071_by.func_70299_a(index, stack);
    }

    @Override
    public void giveOrDrop(ItemStack stack) {
        if (stack.func_190926_b()) {
            return;
        }
        // The stack is tested again after func_70441_a returns false, and only a still non-empty
        // stack reaches func_146097_a.
        if (!player.field_71071_by.func_70441_a(stack) && !stack.func_190926_b()) {
            player.func_146097_a(stack, false, false);
        }
    }
}
