/*
 * Writes tool-session lifecycle events to the "Tool Slots" logger. Every event logs nothing unless
 * session logging is enabled in the config. Most events go through record, which writes the event
 * name, player name, category, hotbar slot, displaced item and whether the slots' invariant holds.
 * Ejections use their own line with an item count in place of category and displaced item.
 */
package com.veldemex.toolslots.common.diagnostic;

import com.veldemex.toolslots.common.ToolCategory;
import com.veldemex.toolslots.common.config.ToolSlotsConfig;
import com.veldemex.toolslots.common.slots.PlayerToolSlots;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The structured lifecycle log.
 *
 * <p>Every transition is recorded in one shape, and only when session logging is enabled in the
 * config.</p>
 */
public final class SessionDiagnostics
{
    private static final Logger LOGGER = LogManager.getLogger("Tool Slots");

    private SessionDiagnostics() {}

    public static void sessionStarted(EntityPlayer player, ToolCategory category, PlayerToolSlots slots)
    {
        record("SESSION_START", player, category, slots);
    }

    public static void toolReturned(EntityPlayer player, ToolCategory category, PlayerToolSlots slots)
    {
        record("TOOL_RETURNED", player, category, slots);
    }

    public static void categoryChanged(EntityPlayer player, ToolCategory category, PlayerToolSlots slots)
    {
        record("CATEGORY_CHANGE", player, category, slots);
    }

    public static void normalized(EntityPlayer player, ToolCategory wasActive, PlayerToolSlots slots)
    {
        record("NORMALIZE", player, wasActive, slots);
    }

    /** The active tool was broken or tossed rather than returned. */
    public static void activeToolLost(EntityPlayer player, ToolCategory wasActive, PlayerToolSlots slots)
    {
        record("TOOL_LOST", player, wasActive, slots);
    }

    /** A disturbed session was reconciled. */
    public static void reconciled(EntityPlayer player, ToolCategory wasActive, PlayerToolSlots slots)
    {
        record("RECONCILE", player, wasActive, slots);
    }

    /** Items were ejected during normalization. */
    public static void ejected(EntityPlayer player, int count, PlayerToolSlots slots)
    {
        // This is checked separately because ejected writes its own line instead of going through
        // record.
        if (!ToolSlotsConfig.logSessionTransitions()) {
            return;
        }
        LOGGER.info("[EJECT] player={} count={} hotbarSlot={} invariant={}",
                player == null ? "?" : player.func_70005_c_(), count, slots.hotbarSlot(),
                slots.invariantHolds() ? "ok" : "VIOLATED");
    }

    /** The system was switched on or off. */
    public static void systemToggled(EntityPlayer player, boolean enabled, PlayerToolSlots slots)
    {
        // A toggle has no category, so the category field logs as null.
        record(enabled ? "ENABLED" : "DISABLED", player, null, slots);
    }

    private static void record(String transition, EntityPlayer player, ToolCategory category, PlayerToolSlots slots)
    {
        // The config is read on every call, so changing the setting affects the very next event.
        if (!ToolSlotsConfig.logSessionTransitions()) {
            return;
        }
        LOGGER.info("[{}] player={} category={} hotbarSlot={} displaced={} invariant={}",
                transition,
                player == null ? "?" : player.func_70005_c_(),
                category,
                slots.hotbarSlot(),
                describe(slots),
                slots.invariantHolds() ? "ok" : "VIOLATED");
    }

    /**
     * Formats the displaced item as registry name, "x", then stack size, such as a name followed
     * by "x16" for a stack of 16. An empty stack gives "none".
     */
    private static String describe(PlayerToolSlots slots)
    {
        ItemStack held = slots.displacedItem();
        if (held.func_190926_b()) {
            return "none";
        }
        return held.func_77973_b().getRegistryName() + "x" + held.func_190916_E();
    }
}
