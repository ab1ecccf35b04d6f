// Stand-in for Forge's plain item handler (not the real Forge): a fixed row of stacks that saves
// to NBT as one compound with a tag per non-empty slot.
package net.minecraftforge.items;

import java.util.Arrays;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.util.INBTSerializable;

public class ItemStackHandler implements IItemHandlerModifiable, INBTSerializable<NBTTagCompound> {
    protected ItemStack[] stacks;

    public ItemStackHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.field_190927_a);
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks[slot];
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        // Forge's setStackInSlot calls onContentsChanged after the change; this stub has no such
        // hook.
        stacks[slot] = stack;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }

    @Override
    public NBTTagCompound serializeNBT() {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74768_a("Size", stacks.length);
        for (int i = 0; i < stacks.length; i++) {
            if (!stacks[i].func_190926_b()) {
                tag.func_74782_a(String.valueOf(i), stacks[i].writeToNBT());
            }
        }
        return tag;
    }

    @Override
    public void deserializeNBT(NBTTagCompound tag) {
        if (tag.func_74764_b("Size")) {
            stacks = new ItemStack[tag.func_74762_e("Size")];
        }
        // Forge's deserializeNBT also calls onLoad afterwards; this stub does not.
        for (int i = 0; i < stacks.length; i++) {
            String key = String.valueOf(i);
            stacks[i] = tag.func_74764_b(key) ? ItemStack.read(tag.func_74775_l(key)) : ItemStack.field_190927_a;
        }
    }
}
