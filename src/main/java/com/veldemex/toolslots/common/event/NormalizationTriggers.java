/*
 * Keeps tool slots consistent when the player is not breaking a block. Opening a container,
 * logging out, saving and dying all run the shared normalize path, which reconciles, normalizes,
 * logs and syncs. Closing a container may hand the last tool back. Breaking or tossing an item
 * ends the session if the active tool is no longer present. Each path runs only on the server and
 * logs failures instead of throwing them.
 */
package com.veldemex.toolslots.common.event;

import com.veldemex.toolslots.common.ToolCategory;
import com.veldemex.toolslots.common.diagnostic.SessionDiagnostics;
import com.veldemex.toolslots.common.net.ToolSlotsNetwork;
import com.veldemex.toolslots.common.slots.EntityPlayerAccess;
import com.veldemex.toolslots.common.slots.PlayerToolSlots;
import com.veldemex.toolslots.common.slots.ToolSlotsCapability;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerDestroyItemEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Normalization outside an accepted break attempt.
 */
public final class NormalizationTriggers
{
    private static final Logger LOGGER = LogManager.getLogger("Tool Slots");

    private NormalizationTriggers() {}

    @SubscribeEvent
    public static void onContainerOpen(PlayerContainerEvent.Open event)
    {
        // Normalizing before any container opens means other screens never show a tool held in a
        // hotbar slot mid-session.
        normalize(event.getEntityPlayer(), "containerOpen");
    }

    /**
     * When a container closes, the last tool is returned if its slot is empty.
     */
    @SubscribeEvent
    public static void onContainerClose(PlayerContainerEvent.Close event)
    {
        EntityPlayer player = event.getEntityPlayer();
        // Only a server player gets this, since success is followed by a sync that needs a server
        // connection.
        if (player == null || player.field_70170_p == null || player.field_70170_p.field_72995_K
                || !(player instanceof EntityPlayerMP)) {
            return;
        }

        PlayerToolSlots slots = ToolSlotsCapability.of(player);
        if (slots == null) {
            return;
        }

        try {
            // The return is only attempted here, and the method reports whether anything moved. A
            // false result skips both the log and the sync.
            if (slots.returnLastToolIfSlotEmpty(new EntityPlayerAccess(player))) {
                // The category is read after the return, so the log shows the state the session is
                // left in.
                SessionDiagnostics.toolReturned(player, slots.activeCategory(), slots);
                ToolSlotsNetwork.sendState((EntityPlayerMP) player, slots);
            }
        } catch (Throwable failure) {
            LOGGER.error("Tool Slots failed on a container close: player={} operation={}",
                    player.func_70005_c_(), "returnLastTool", failure);
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event)
    {
        normalize(event.player, "logout");
    }

    /**
     * Normalizes before the player data is written.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onSave(net.minecraftforge.event.entity.player.PlayerEvent.SaveToFile event)
    {
        // HIGHEST priority makes this run before lower-priority listeners of the save event, so
        // the stored data is already normalized.
        normalize(event.getEntityPlayer(), "save");
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onDeath(LivingDeathEvent event)
    {
        if (event.getEntityLiving() instanceof EntityPlayer) {
            // Only players are handled; other dying entities are ignored.
            normalize((EntityPlayer) event.getEntityLiving(), "death");
        }
    }

    /**
     * A tool that broke or was thrown ends its session.
     */
    @SubscribeEvent
    public static void onItemDestroyed(PlayerDestroyItemEvent event)
    {
        // Both destroy and toss events use the same check. The trigger string only labels the
        // error log.
        endSessionIfToolGone(event.getEntityPlayer(), "durability");
    }

    @SubscribeEvent
    public static void onItemTossed(ItemTossEvent event)
    {
        endSessionIfToolGone(event.getPlayer(), "toss");
    }

    private static void endSessionIfToolGone(EntityPlayer player, String trigger)
    {
        if (player == null || player.field_70170_p == null || player.field_70170_p.field_72995_K) {
            return;
        }
        try {
            PlayerToolSlots slots = ToolSlotsCapability.of(player);
            if (slots == null) {
                return;
            }
            EntityPlayerAccess access = new EntityPlayerAccess(player);
            //The active tool is still present, so the session continues.
            if (!slots.activeToolIsMissing(access)) {
                return;
            }

            // The category is captured before onActiveItemLost clears the session, so the log
            // names the tool that was lost.
            ToolCategory wasActive = slots.activeCategory();
            slots.onActiveItemLost(access);
            SessionDiagnostics.activeToolLost(player, wasActive, slots);
            // A non-remote world does not guarantee a server player type, so the sync is guarded
            // separately.
            if (player instanceof EntityPlayerMP) {
                ToolSlotsNetwork.sendState((EntityPlayerMP) player, slots);
            }
        } catch (Throwable failure) {
            LOGGER.error("Tool Slots failed to end a session: player={} trigger={}", player.func_70005_c_(),
                    trigger, failure);
        }
    }

    private static void normalize(EntityPlayer player, String trigger)
    {
        if (player == null || player.field_70170_p == null || player.field_70170_p.field_72995_K) {
            return;
        }
        try {
            PlayerToolSlots slots = ToolSlotsCapability.of(player);
            if (slots == null) {
                return;
            }
            EntityPlayerAccess access = new EntityPlayerAccess(player);
            // Both values are taken before any change so the logs can report the session as it
            // was.
            boolean hadSession = slots.hasActiveSession();
            ToolCategory wasActive = slots.activeCategory();

            // Reconcile runs before normalize, so a disturbed session is repaired first and
            // normalize works on a consistent state.
            boolean reconciled = slots.reconcileIfDisturbed(access);
            int ejected = slots.normalize(access);

            // A reconcile is logged in place of a normalize, and a normalize is logged only if a
            // session was running.
            if (reconciled) {
                SessionDiagnostics.reconciled(player, wasActive, slots);
            } else if (hadSession) {
                SessionDiagnostics.normalized(player, wasActive, slots);
            }
            if (ejected > 0) {
                SessionDiagnostics.ejected(player, ejected, slots);
            }
            // The client is synced only when a session existed or items were ejected. With no
            // session and nothing ejected, nothing on the client needs to change.
            if ((hadSession || ejected > 0) && player instanceof EntityPlayerMP) {
                ToolSlotsNetwork.sendState((EntityPlayerMP) player, slots);
            }
        } catch (Throwable failure) {
            // The trigger name shows which event path failed, such as "save" or "death".
            LOGGER.error("Tool Slots failed to normalize: player={} trigger={}", player.func_70005_c_(), trigger,
                    failure);
        }
    }
}
