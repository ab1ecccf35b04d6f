// Stand-in for Minecraft's container slot (not the real game).
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class Slot {
    public final IInventory field_75224_c;
    public final int field_75223_e;
    public final int field_75221_f;
    public int field_75222_d;
    private final int index;

    public Slot(IInventory inventory, int index, int xPosition, int yPosition) {
        this.field_75224_c = inventory;
        this.index = index;
        this.field_75223_e = xPosition;
        this.field_75221_f = yPosition;
    }

    public int getSlotIndex() {
        return index;
    }

    public boolean func_75216_d() {
        return !func_75211_c().func_190926_b();
    }

    public ItemStack func_75211_c() {
        return field_75224_c.func_70301_a(index);
    }

    public void func_75215_d(ItemStack stack) {
        field_75224_c.func_70299_a(index, stack);
    }

    /**
     * Does nothing here, whereas the game's slot calls markDirty on its inventory.
     */
    public void func_75218_e() {
    }

    public boolean isItemValid(ItemStack stack) {
        return true;
    }

    public int getItemStackLimit(ItemStack stack) {
        return Math.min(64, stack.getMaxStackSize());
    }
}
