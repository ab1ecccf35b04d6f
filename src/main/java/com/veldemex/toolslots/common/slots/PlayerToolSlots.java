package com.veldemex.toolslots.common.slots;

import com.veldemex.toolslots.common.ToolCategory;
import com.veldemex.toolslots.common.config.ToolSlotsConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.items.IItemHandlerModifiable;

/**
 * The player's toolslots and the lending logic: a tool leaves its toolslot for the chosen
 * hotbar slot, and goes back when the session ends.
 * <p>
 * Slot-index order is fixed: pickaxe, shovel, axe, shears.
 */
public final class PlayerToolSlots {
    /**
     * Toolslot i holds the tool of SLOT_ORDER[i]; reordering makes stored stacks read as another
     * category.
     */
    private static final ToolCategory[] SLOT_ORDER = {
            ToolCategory.PICKAXE, ToolCategory.SHOVEL, ToolCategory.AXE, ToolCategory.SHEARS
    };

    /** Marks that no hotbar slot has been chosen. */
    public static final int NO_HOTBAR_SLOT = -1;

    private static final String TAG_SLOTS = "slots";
    private static final String TAG_HOTBAR_SLOT = "hotbar";
    private static final String TAG_ENABLED = "enabled";
    private static final String TAG_LAST_CATEGORY = "lastCategory";

    private final ToolSlotInventory slots = new ToolSlotInventory(SLOT_ORDER.length);
    private int hotbarSlot = NO_HOTBAR_SLOT;
    /** Feature toggle; lending only happens while it is on. */
    private boolean enabled = true;

    /** The category currently equipped, or null when no tool is out of the toolslots. */
    private ToolCategory activeCategory;
    /** The stack the lent tool pushed out of the hotbar slot; empty when nothing is lent out. */
    private ItemStack displaced = ItemStack.field_190927_a;
    /**
     * Copy of the tool placed in the hotbar slot, used to tell whether the slot still holds it.
     */
    private ItemStack lentTool = ItemStack.field_190927_a;
    /**
     * Category of the last session ended by a restore; {@link #returnLastToolIfSlotEmpty} lends
     * it again.
     */
    @Nullable
    private ToolCategory lastCategory;
    /**
     * When set, the next {@link #returnLastToolIfSlotEmpty} call does nothing.
     */
    private boolean suppressReturn;

    public static int slotCount() {
        return SLOT_ORDER.length;
    }

    /**
     * Throws for an index outside 0 to slotCount() - 1.
     */
    public static ToolCategory categoryForSlot(int index) {
        return SLOT_ORDER[index];
    }

    /**
     * Returns -1 for NONE or any category not in SLOT_ORDER; callers check for a negative index.
     */
    public static int slotForCategory(ToolCategory category) {
        for (int i = 0; i < SLOT_ORDER.length; i++) {
            if (SLOT_ORDER[i] == category) {
                return i;
            }
        }
        return -1;
    }

    public IItemHandlerModifiable inventory() {
        return slots;
    }

    public ItemStack itemFor(ToolCategory category) {
        int index = slotForCategory(category);
        return index < 0 ? ItemStack.field_190927_a : slots.getStackInSlot(index);
    }

    public int hotbarSlot() {
        return hotbarSlot;
    }

    /**
     * A lent tool goes back from the old position before the choice moves.
     *
     * @return false when the index is not a real hotbar position
     */
    public boolean chooseHotbarSlot(PlayerAccess player, int index) {
        if (!isHotbarPosition(index)) {
            return false;
        }
        if (index != hotbarSlot) {
            restoreSession(player);
        }
        hotbarSlot = index;
        return true;
    }

    /** True for a real hotbar index. */
    private static boolean isHotbarPosition(int index) {
        // The upper bound comes from InventoryPlayer rather than a fixed number.
        return index >= 0 && index < InventoryPlayer.func_70451_h();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Turning the feature off normalizes first, handing any lent tool back.
     */
    public void setEnabled(PlayerAccess player, boolean enabled) {
        // Turning on never starts a session; only turning off touches one, and lastCategory
        // survives it.
        if (!enabled) {
            normalize(player);
        }
        this.enabled = enabled;
    }

    /**
     * Applies state received from the server, without touching any session.
     */
    public void applySynchronizedState(int hotbarSlot, boolean enabled) {
        // An invalid slot from the server becomes NO_HOTBAR_SLOT rather than being kept.
        this.hotbarSlot = isHotbarPosition(hotbarSlot) ? hotbarSlot : NO_HOTBAR_SLOT;
        this.enabled = enabled;
    }

    public boolean hasActiveSession() {
        return activeCategory != null;
    }

    @Nullable
    public ToolCategory activeCategory() {
        return activeCategory;
    }

    /** A copy of the stack taken out of the hotbar slot; empty when nothing is lent out. */
    public ItemStack displacedItem() {
        return displaced.func_77946_l();
    }

    /**
     * Lends the category's tool into the chosen hotbar slot, provided that slot is the selected one.
     *
     * @return true when the active tool changed
     */
    public boolean requestCategory(PlayerAccess player, @Nullable ToolCategory category) {
        // Runs before the selection check, so a disturbed session ends even when this call lends
        // nothing.
        reconcileIfDisturbed(player);
        if (hotbarSlot == NO_HOTBAR_SLOT || player.selectedHotbarIndex() != hotbarSlot) {
            return false;
        }
        return lend(player, category);
    }

    /** Null, NONE, the already active category and an empty toolslot lend nothing. */
    private boolean lend(PlayerAccess player, @Nullable ToolCategory category) {
        // Asking again for the active category is a no-op, not a re-lend.
        if (!enabled || category == null || category == ToolCategory.NONE || category == activeCategory) {
            return false;
        }
        if (hotbarSlot == NO_HOTBAR_SLOT) {
            return false;
        }
        int index = slotForCategory(category);
        if (index < 0 || slots.getStackInSlot(index).func_190926_b()) {
            return false;
        }

        swap(player, category, index);
        return true;
    }

    /**
     * On a switch, the outgoing hotbar stack is the previous tool, which goes back to its toolslot
     * while displaced keeps the stack from the first lend. With a block stack in the slot, lending
     * the pickaxe then the axe leaves the axe in the hotbar, the pickaxe in slot 0, and the blocks
     * still in displaced.
     */
    private void swap(PlayerAccess player, ToolCategory category, int index) {
        ToolCategory previous = activeCategory;
        ItemStack incoming = slots.getStackInSlot(index);
        // Read before the hotbar slot is overwritten below.
        ItemStack outgoing = player.hotbarStack(hotbarSlot);

        slots.setStackInSlot(index, ItemStack.field_190927_a);
        player.setHotbarStack(hotbarSlot, incoming);
        // A copy, so the reference stays as it was at lend time.
        lentTool = incoming.func_77946_l();
        activeCategory = category;
        if (previous == null) {
            displaced = outgoing;
        } else {
            // requestCategory reconciled first, so outgoing is the previous tool or empty;
            // returnToSlot ignores empty.
            returnToSlot(player, previous, outgoing);
        }
    }

    /**
     * Ends the session when the hotbar slot holds something other than the lent tool, giving the
     * displaced stack back to the player.
     *
     * @return true when the session was ended
     */
    public boolean reconcileIfDisturbed(PlayerAccess player) {
        if (!hasActiveSession() || hotbarSlot == NO_HOTBAR_SLOT) {
            return false;
        }
        ItemStack inHotbar = player.hotbarStack(hotbarSlot);
        // An empty slot is not a disturbance here; activeToolIsMissing and onActiveItemLost handle
        // that case.
        if (inHotbar.func_190926_b() || isLentTool(inHotbar)) {
            return false;
        }

        // lastCategory is left as it was, so a disturbed session is not lent again by
        // returnLastToolIfSlotEmpty.
        ItemStack displacedItem = displaced;
        activeCategory = null;
        displaced = ItemStack.field_190927_a;
        lentTool = ItemStack.field_190927_a;
        player.giveOrDrop(displacedItem);
        return true;
    }

    private boolean isLentTool(ItemStack inHotbar) {
        // An empty lentTool never matches.
        return !lentTool.func_190926_b()
                && inHotbar.func_77973_b() == lentTool.func_77973_b()
                && ItemStack.func_77970_a(inHotbar, lentTool);
    }

    private void returnToSlot(PlayerAccess player, ToolCategory category, ItemStack tool) {
        if (tool.func_190926_b()) {
            return;
        }
        int index = slotForCategory(category);
        // A tool is never put over an occupied toolslot; it goes to the player instead, as does
        // one with no toolslot.
        if (index >= 0 && slots.getStackInSlot(index).func_190926_b()) {
            slots.setStackInSlot(index, tool);
        } else {
            player.giveOrDrop(tool);
        }
    }

    /**
     * Ends any active session and ejects blacklisted tools from the toolslots.
     *
     * @return how many blacklisted tools were ejected to the player
     */
    public int normalize(PlayerAccess player) {
        // Restore runs first, so a returned tool that is blacklisted is ejected in the same call.
        restoreSession(player);
        return ejectBlacklistedContents(player);
    }

    /**
     * Lends the last category's tool again when no session is active and the chosen hotbar slot is empty.
     */
    public boolean returnLastToolIfSlotEmpty(PlayerAccess player) {
        // The suppression flag is consumed by this call.
        if (suppressReturn) {
            suppressReturn = false;
            return false;
        }
        if (lastCategory == null || hasActiveSession() || hotbarSlot == NO_HOTBAR_SLOT) {
            return false;
        }
        if (!player.hotbarStack(hotbarSlot).func_190926_b()) {
            return false;
        }
        return lend(player, lastCategory);
    }

    /** Makes the next {@link #returnLastToolIfSlotEmpty} call do nothing. */
    public void suppressNextReturn() {
        suppressReturn = true;
    }

    @Nullable
    public ToolCategory lastCategory() {
        return lastCategory;
    }

    /**
     * Ends an undisturbed session: the displaced stack goes back to the hotbar slot and the lent
     * tool to its toolslot. The ended category is remembered as the last one.
     */
    private void restoreSession(PlayerAccess player) {
        // A disturbed session is reconciled instead and does not become lastCategory.
        if (reconcileIfDisturbed(player) || !hasActiveSession()) {
            return;
        }

        ToolCategory category = activeCategory;
        ItemStack displacedItem = displaced;

        activeCategory = null;
        lastCategory = category;
        displaced = ItemStack.field_190927_a;
        lentTool = ItemStack.field_190927_a;
        // With no hotbar slot chosen, the displaced stack goes to the player instead.
        ItemStack inHotbar = hotbarSlot == NO_HOTBAR_SLOT ? ItemStack.field_190927_a : player.hotbarStack(hotbarSlot);
        if (hotbarSlot != NO_HOTBAR_SLOT) {
            player.setHotbarStack(hotbarSlot, displacedItem);
        } else if (!displacedItem.func_190926_b()) {
            player.giveOrDrop(displacedItem);
        }
        // If the slot was empty, returnToSlot does nothing and the toolslot stays empty.
        returnToSlot(player, category, inHotbar);
    }

    /**
     * Moves every blacklisted toolslot item to the player.
     */
    private int ejectBlacklistedContents(PlayerAccess player) {
        int ejected = 0;
        for (int i = 0; i < SLOT_ORDER.length; i++) {
            ItemStack stored = slots.getStackInSlot(i);
            if (stored.func_190926_b() || !ToolSlotsConfig.isBlacklisted(stored)) {
                continue;
            }
            slots.setStackInSlot(i, ItemStack.field_190927_a);
            player.giveOrDrop(stored);
            ejected++;
        }
        return ejected;
    }

    /**
     * The lent tool is gone. Ends the session and puts the displaced stack back into the hotbar
     * slot when it is empty, otherwise gives it to the player.
     */
    public void onActiveItemLost(PlayerAccess player) {
        if (!hasActiveSession()) {
            return;
        }
        ItemStack displacedItem = displaced;
        activeCategory = null;
        displaced = ItemStack.field_190927_a;
        lentTool = ItemStack.field_190927_a;

        if (displacedItem.func_190926_b()) {
            return;
        }
        // The displaced stack goes back only into an empty chosen slot; anything already there is
        // left alone.
        if (hotbarSlot != NO_HOTBAR_SLOT && player.hotbarStack(hotbarSlot).func_190926_b()) {
            player.setHotbarStack(hotbarSlot, displacedItem);
        } else {
            player.giveOrDrop(displacedItem);
        }
    }

    /**
     * True when a session is active but the chosen hotbar slot is empty. Does not end the session;
     * {@link #onActiveItemLost} does that.
     */
    public boolean activeToolIsMissing(PlayerAccess player) {
        return hasActiveSession()
                && hotbarSlot != NO_HOTBAR_SLOT
                && player.hotbarStack(hotbarSlot).func_190926_b();
    }

    /** Exactly one owner per tool: the displaced one exists only while something is lent out. */
    public boolean invariantHolds() {
        // With no session, displaced must be empty; during one, the active category's toolslot
        // must be empty, because its tool is in the hotbar.
        if (!hasActiveSession()) {
            return displaced.func_190926_b();
        }
        int index = slotForCategory(activeCategory);
        return index >= 0 && slots.getStackInSlot(index).func_190926_b();
    }

    /** Copies all state, including the active session, from another instance. */
    public void copyFrom(PlayerToolSlots original) {
        // Null and self are ignored.
        if (original == null || original == this) {
            return;
        }
        // The NBT round trip carries slots, hotbar slot, enabled and lastCategory; the session
        // fields are assigned after it, not copied, and suppressReturn is not carried.
        deserializeNBT(original.serializeNBT());
        activeCategory = original.activeCategory;
        displaced = original.displaced;
        lentTool = original.lentTool;
    }

    /**
     * Unless items are kept, every toolslot is emptied; stacks with the Curse of Vanishing are
     * destroyed and the rest are returned.
     *
     * @param normalInventoryKept whether the regular inventory is kept
     * @param keepToolSlotsOnDeath whether toolslots are kept through death
     * @return the dropped stacks, for the caller to throw into the world
     */
    public List<ItemStack> onOwnerDeath(boolean normalInventoryKept, boolean keepToolSlotsOnDeath) {
        // Either flag keeps everything: no toolslot is emptied.
        if (normalInventoryKept || keepToolSlotsOnDeath) {
            return Collections.emptyList();
        }
        List<ItemStack> dropped = new ArrayList<>(SLOT_ORDER.length);
        // Only the toolslots are handled; a lent tool in the hotbar and the displaced stack are
        // left as they are.
        for (int i = 0; i < SLOT_ORDER.length; i++) {
            ItemStack stack = slots.getStackInSlot(i);
            if (stack.func_190926_b()) {
                continue;
            }
            slots.setStackInSlot(i, ItemStack.field_190927_a);
            if (!EnchantmentHelper.func_190939_c(stack)) {
                dropped.add(stack);
            }
        }
        return dropped;
    }

    public NBTTagCompound serializeNBT() {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74782_a(TAG_SLOTS, slots.serializeNBT());
        tag.func_74768_a(TAG_HOTBAR_SLOT, hotbarSlot);
        tag.func_74757_a(TAG_ENABLED, enabled);
        // The key is left out when there is no last category; the active session itself is never
        // saved.
        if (lastCategory != null) {
            tag.func_74778_a(TAG_LAST_CATEGORY, lastCategory.name());
        }
        return tag;
    }

    public void deserializeNBT(NBTTagCompound tag) {
        if (tag == null) {
            return;
        }
        // A missing slots key leaves the current contents as they are.
        if (tag.func_74764_b(TAG_SLOTS)) {
            slots.deserializeNBT(tag.func_74775_l(TAG_SLOTS));
        }
        // A missing or out-of-range value becomes NO_HOTBAR_SLOT.
        int stored = tag.func_74764_b(TAG_HOTBAR_SLOT) ? tag.func_74762_e(TAG_HOTBAR_SLOT) : NO_HOTBAR_SLOT;
        hotbarSlot = isHotbarPosition(stored) ? stored : NO_HOTBAR_SLOT;
        // A missing key defaults to enabled.
        enabled = !tag.func_74764_b(TAG_ENABLED) || tag.func_74767_n(TAG_ENABLED);
        // A name not in SLOT_ORDER, NONE included, leaves lastCategory null.
        lastCategory = null;
        if (tag.func_74764_b(TAG_LAST_CATEGORY)) {
            String name = tag.func_74779_i(TAG_LAST_CATEGORY);
            for (ToolCategory category : SLOT_ORDER) {
                if (category.name().equals(name)) {
                    lastCategory = category;
                    break;
                }
            }
        }
    }
}
