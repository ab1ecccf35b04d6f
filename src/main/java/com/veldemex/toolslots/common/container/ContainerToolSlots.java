/*
 * Wires a container that shows the player's tool-slot row above the normal 27-slot inventory and
 * 9-slot hotbar. The constructor adds slots in a fixed order: tool slots first, then inventory,
 * then hotbar. Both click overrides rely on that order, because any container index below
 * TOOL_SLOTS_END is a tool slot. Shift-clicks and number-key swaps into the tool row are refused
 * for blacklisted stacks, and only the owning player may keep the container open.
 */
package com.veldemex.toolslots.common.container;

import com.veldemex.toolslots.common.config.ToolSlotsConfig;
import com.veldemex.toolslots.common.slots.PlayerToolSlots;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Server-side container for the player's fixed tool-slot row.
 *
 * <p>The vanilla inventory and hotbar use plain {@link Slot} instances over {@link InventoryPlayer}.
 * The new top row uses item-handler slots backed by {@link PlayerToolSlots}.</p>
 */
public final class ContainerToolSlots extends Container
{
    /** Horizontal position of the first tool slot. */
    public static final int TOOL_SLOT_FIRST_X = 53;
    public static final int TOOL_SLOT_Y = 21;
    public static final int SLOT_PITCH = 18;

    private static final int INVENTORY_X = 8;
    private static final int INVENTORY_Y = 86;
    private static final int HOTBAR_Y = 144;
    private static final int ROW_LENGTH = 9;

    /**
     * Container indices 0 to TOOL_SLOTS_END - 1 are the tool row, and every index from
     * TOOL_SLOTS_END on is a vanilla inventory or hotbar slot. The click handlers below depend on
     * that split.
     */
    private static final int TOOL_SLOTS_END = PlayerToolSlots.slotCount();

    private final EntityPlayer owner;

    public ContainerToolSlots(EntityPlayer player, PlayerToolSlots toolSlots)
    {
        owner = player;

        // Tool slot i is drawn at x = TOOL_SLOT_FIRST_X + 18 * i, so slot 2 sits at 53 + 36 = 89.
        for (int i = 0; i < TOOL_SLOTS_END; i++) {
            func_75146_a(new SlotItemHandler(toolSlots.inventory(), i,
                    TOOL_SLOT_FIRST_X + i * SLOT_PITCH, TOOL_SLOT_Y));
        }

        InventoryPlayer inventory = player.field_71071_by;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < ROW_LENGTH; column++) {
                // Main inventory indices start after the 9 hotbar slots. For example, row 1,
                // column 2 maps to inventory index 2 + 9 + 9 = 20, drawn at x = 8 + 36 = 44 and y
                // = 86 + 18 = 104.
                func_75146_a(new Slot(inventory, column + row * ROW_LENGTH + ROW_LENGTH,
                        INVENTORY_X + column * SLOT_PITCH, INVENTORY_Y + row * SLOT_PITCH));
            }
        }

        // Hotbar slots use inventory indices 0 to 8 and are added last, so they occupy the highest
        // container indices.
        for (int column = 0; column < ROW_LENGTH; column++) {
            func_75146_a(new Slot(inventory, column, INVENTORY_X + column * SLOT_PITCH, HOTBAR_Y));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player)
    {
        // Only the player who opened the container passes this check, so a container handed to
        // another player is treated as invalid.
        return player == owner;
    }

    /**
     * Shift-click into the tool row honours the configured blacklist; moving items out of the row
     * is unrestricted.
     */
    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index)
    {
        Slot source = field_75151_b.get(index);
        if (source == null || !source.func_75216_d()) {
            return ItemStack.field_190927_a;
        }

        ItemStack inSlot = source.func_75211_c();
        // A source index at or past TOOL_SLOTS_END is an inventory or hotbar slot, so a
        // shift-click from there targets the tool row. A source index below it is a tool slot,
        // whose stack goes back to the vanilla slots.
        boolean intoToolSlots = index >= TOOL_SLOTS_END;
        if (intoToolSlots && ToolSlotsConfig.isBlacklisted(inSlot)) {
            return ItemStack.field_190927_a;
        }

        // The copy is taken before merging because the merge shrinks inSlot in place. The returned
        // value must describe the stack as it was before the move.
        ItemStack original = inSlot.func_77946_l();
        boolean moved = intoToolSlots
                ? func_75135_a(inSlot, 0, TOOL_SLOTS_END, false)
                : func_75135_a(inSlot, TOOL_SLOTS_END, field_75151_b.size(), true);
        // When nothing could be merged, an empty stack is returned and the source slot is left
        // unchanged.
        if (!moved) {
            return ItemStack.field_190927_a;
        }

        // After a complete move the slot is explicitly emptied. After a partial move the slot is
        // only marked changed, because the shrunken stack is still in it.
        if (inSlot.func_190926_b()) {
            source.func_75215_d(ItemStack.field_190927_a);
        } else {
            source.func_75218_e();
        }
        return original;
    }

    /**
     * Number-key swaps from the hotbar into the tool row must respect the blacklist, which vanilla
     * does not check.
     */
    @Override
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, EntityPlayer player)
    {
        // For a SWAP click, dragType carries the hotbar index of the pressed number key. The check
        // applies only when that index is a valid hotbar position and the target slot is in the
        // tool row.
        if (clickType == ClickType.SWAP && slotId >= 0 && slotId < TOOL_SLOTS_END
                && dragType >= 0 && dragType < InventoryPlayer.func_70451_h()) {
            ItemStack incoming = player.field_71071_by.func_70301_a(dragType);
            if (!incoming.func_190926_b() && ToolSlotsConfig.isBlacklisted(incoming)) {
                return ItemStack.field_190927_a;
            }
        }
        return super.func_184996_a(slotId, dragType, clickType, player);
    }
}
