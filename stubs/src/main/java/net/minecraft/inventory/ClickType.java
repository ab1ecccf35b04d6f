// Stand-in for Minecraft's slot click kinds (not the real game): the ones the screens send.
package net.minecraft.inventory;

public enum ClickType {
    /** Pick the slot's stack up, or put the cursor stack down. */
    PICKUP,
    /** Shift-click: transferStackInSlot. */
    QUICK_MOVE,
    /** Number key: swap with that hotbar position. */
    SWAP
}
