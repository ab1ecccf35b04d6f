// Stand-in for Minecraft's container (not the real game): slots, shift-click merging and the
// slot clicks the screens send (pick up and put down, shift-click, number-key swap).
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container {
    public List<Slot> field_75151_b = new ArrayList<>();

    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        return slot;
    }

    public Slot func_75139_a(int slotId) {
        return field_75151_b.get(slotId);
    }

    public abstract boolean func_75145_c(EntityPlayer player);

    /** Shift-click; moves nothing unless a container says where to. */
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        return ItemStack.field_190927_a;
    }

    /**
     * Moves the stack into slots start to end - 1: first onto equal stacks, then into the first
     * empty slot that takes it.
     *
     * @return whether anything moved
     */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.func_190926_b(); pass++) {
            for (int n = 0; n < end - start && !stack.func_190926_b(); n++) {
                Slot slot = field_75151_b.get(reverse ? end - 1 - n : start + n);
                ItemStack inSlot = slot.func_75211_c();
                if (pass == 0 && inSlot.canMergeWith(stack)) {
                    if (inSlot.absorb(stack, slot.getItemStackLimit(inSlot)) > 0) {
                        slot.func_75218_e();
                        moved = true;
                    }
                } else if (pass == 1 && inSlot.func_190926_b() && slot.isItemValid(stack)) {
                    slot.func_75215_d(stack.splitStack(slot.getItemStackLimit(stack)));
                    slot.func_75218_e();
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }

    /**
     * A click on slot slotId. PICKUP takes the slot's stack onto the cursor or puts the cursor's
     * stack down (merging or swapping), QUICK_MOVE shift-clicks, SWAP swaps with hotbar position
     * dragType. Outside the slots (-999) a PICKUP drops the cursor stack.
     */
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, EntityPlayer player) {
        InventoryPlayer inventory = player.field_71071_by;
        ItemStack cursor = inventory.getItemStack();
        if (slotId < 0 || slotId >= field_75151_b.size()) {
            if (slotId == -999 && clickType == ClickType.PICKUP && !cursor.func_190926_b()) {
                player.func_146097_a(cursor, true, false);
                inventory.setItemStack(ItemStack.field_190927_a);
            }
            return ItemStack.field_190927_a;
        }
        Slot slot = field_75151_b.get(slotId);
        ItemStack inSlot = slot.func_75211_c();
        if (clickType == ClickType.QUICK_MOVE) {
            return func_82846_b(player, slotId);
        }
        if (clickType == ClickType.SWAP) {
            ItemStack hotbar = inventory.func_70301_a(dragType);
            if (hotbar.func_190926_b() || slot.isItemValid(hotbar)) {
                inventory.func_70299_a(dragType, inSlot);
                slot.func_75215_d(hotbar);
                slot.func_75218_e();
            }
            return ItemStack.field_190927_a;
        }
        if (cursor.func_190926_b()) {
            inventory.setItemStack(inSlot);
            slot.func_75215_d(ItemStack.field_190927_a);
        } else if (slot.isItemValid(cursor)) {
            if (inSlot.canMergeWith(cursor)) {
                inSlot.absorb(cursor, slot.getItemStackLimit(inSlot));
            } else if (cursor.func_190916_E() <= slot.getItemStackLimit(cursor)) {
                inventory.setItemStack(inSlot);
                slot.func_75215_d(cursor);
            }
        }
        slot.func_75218_e();
        return inSlot;
    }
}
