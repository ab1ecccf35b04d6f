package com.veldemex.toolslots.client.event;

import com.veldemex.toolslots.common.net.ToolSlotsNetwork;
import com.veldemex.toolslots.common.slots.PlayerToolSlots;
import com.veldemex.toolslots.common.slots.ToolSlotsCapability;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiContainerCreative;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.inventory.Slot;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Opening the player's own inventory sends a token to the server. Until the server echoes it
 * back with synchronized state, mouse and keyboard input over the tool hotbar slot is blocked.
 */
@SideOnly(Side.CLIENT)
public class ClientScreenHandler {

    /** The token this client is waiting to have echoed, or {@code 0} when nothing is pending. */
    private static int pendingToken;

    /** Source of tokens; skips {@code 0} on wraparound. */
    private static int nextToken = 1;

    @SubscribeEvent
    public void onGuiOpen(GuiOpenEvent event) {
        if (!isOwnInventory(event.getGui())) {
            // Any other screen drops the lock.
            pendingToken = 0;
            return;
        }
        // Each open gets a fresh token, so a late echo from an earlier open cannot release this
        // lock.
        pendingToken = nextToken();
        ToolSlotsNetwork.noticeOwnInventoryOpened(pendingToken);
    }

    @SubscribeEvent
    public void onMouseInput(GuiScreenEvent.MouseInputEvent.Pre event) {
        // Only input over the tool hotbar slot is blocked while waiting. The rest of the screen
        // stays usable.
        if (locked() && isOwnInventory(event.getGui()) && overToolHotbarSlot(event.getGui())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onKeyboardInput(GuiScreenEvent.KeyboardInputEvent.Pre event) {
        if (locked() && isOwnInventory(event.getGui()) && overToolHotbarSlot(event.getGui())) {
            event.setCanceled(true);
        }
    }

    /**
     * Called from the task the client proxy schedules on the main thread, the same thread the
     * events run on.
     */
    public static void onStateSynchronized(int echoedToken) {
        // Only the echo of the pending token releases the lock; a token of 0 never does.
        if (echoedToken != 0 && echoedToken == pendingToken) {
            pendingToken = 0;
        }
    }

    private static boolean locked() {
        return pendingToken != 0;
    }

    private static boolean isOwnInventory(Object screen) {
        return screen instanceof GuiInventory || screen instanceof GuiContainerCreative;
    }

    private static boolean overToolHotbarSlot(Object screen) {
        // Both own-inventory screens, creative included, are GuiContainer subclasses and reach the
        // slot check.
        if (!(screen instanceof GuiContainer)) {
            return false;
        }
        Minecraft minecraft = Minecraft.func_71410_x();
        PlayerToolSlots slots = ToolSlotsCapability.of(minecraft.field_71439_g);
        // With no tool hotbar slot chosen there is nothing to protect.
        if (slots == null || slots.hotbarSlot() == PlayerToolSlots.NO_HOTBAR_SLOT) {
            return false;
        }
        Slot hovered = ((GuiContainer) screen).getSlotUnderMouse();
        // Matching the player's own inventory keeps a slot from another inventory with the same
        // index from counting.
        return hovered != null
                && hovered.field_75224_c == minecraft.field_71439_g.field_71071_by
                && hovered.getSlotIndex() == slots.hotbarSlot();
    }

    private static int nextToken() {
        // Increments before returning, so the first token is 2. After wrapping through negative
        // values the counter skips 0, because 0 means nothing pending.
        nextToken++;
        if (nextToken == 0) {
            nextToken = 1;
        }
        return nextToken;
    }
}
