package com.veldemex.toolslots.common.slots;

import com.veldemex.toolslots.common.ToolCategory;

import java.util.Locale;

import net.minecraft.item.ItemShears;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

/**
 * The four tool slots. Slot i takes only a tool of {@link PlayerToolSlots#categoryForSlot(int)}, so a
 * shift-click into the tool row puts each tool into its own slot. The blacklist is the container's
 * business, not this inventory's.
 */
public final class ToolSlotInventory extends ItemStackHandler {
    public ToolSlotInventory(int size) {
        super(size);
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        ToolCategory category = PlayerToolSlots.categoryForSlot(slot);
        // Shears declare no tool class, so they are known by their item type.
        if (category == ToolCategory.SHEARS) {
            return stack.func_77973_b() instanceof ItemShears;
        }
        return stack.func_77973_b().getToolClasses(stack).contains(category.name().toLowerCase(Locale.ROOT));
    }
}
