// Stand-in for Minecraft's player inventory (not the real game): 36 slots, the first nine the
// hotbar, and the stack on the cursor.
package net.minecraft.entity.player;

import java.util.Arrays;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class InventoryPlayer implements IInventory {
    /**
     * Only the 36 main slots, whereas the game's inventory also holds four armor slots and an
     * offhand slot.
     */
    public static final int SIZE = 36;

    private final ItemStack[] stacks = new ItemStack[SIZE];
    private ItemStack cursor = ItemStack.field_190927_a;
    public int field_70461_c;

    public InventoryPlayer() {
        Arrays.fill(stacks, ItemStack.field_190927_a);
    }

    public static int func_70451_h() {
        return 9;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return stacks[index];
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        stacks[index] = stack;
    }

    public ItemStack getCurrentItem() {
        return stacks[field_70461_c];
    }

    public ItemStack getItemStack() {
        return cursor;
    }

    public void setItemStack(ItemStack stack) {
        cursor = stack;
    }

    /**
     * Stores the stack onto equal stacks, then into the first empty slots, shrinking it by what
     * was stored.
     *
     * @return whether all of it was stored
     */
    public boolean func_70441_a(ItemStack stack) {
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < SIZE && !stack.func_190926_b(); i++) {
                ItemStack inSlot = stacks[i];
                // Merging scans slots in index order, whereas the game tries the selected hotbar
                // slot and the offhand first.
                if (pass == 0 && inSlot.canMergeWith(stack)) {
                    inSlot.absorb(stack, inSlot.getMaxStackSize());
                } else if (pass == 1 && inSlot.func_190926_b()) {
                    stacks[i] = stack.splitStack(stack.getMaxStackSize());
                }
            }
        }
        return stack.func_190926_b();
    }

    public void copyFrom(InventoryPlayer other) {
        for (int i = 0; i < SIZE; i++) {
            stacks[i] = other.stacks[i].func_77946_l();
        }
        cursor = other.cursor.func_77946_l();
        field_70461_c = other.field_70461_c;
    }

    public NBTTagCompound writeToNBT() {
        NBTTagCompound tag = new NBTTagCompound();
        for (int i = 0; i < SIZE; i++) {
            if (!stacks[i].func_190926_b()) {
                tag.func_74782_a(String.valueOf(i), stacks[i].writeToNBT());
            }
        }
        tag.func_74768_a("Selected", field_70461_c);
        return tag;
    }

    public void readFromNBT(NBTTagCompound tag) {
        for (int i = 0; i < SIZE; i++) {
            String key = String.valueOf(i);
            stacks[i] = tag.func_74764_b(key) ? ItemStack.read(tag.func_74775_l(key)) : ItemStack.field_190927_a;
        }
        field_70461_c = tag.func_74762_e("Selected");
    }
}
