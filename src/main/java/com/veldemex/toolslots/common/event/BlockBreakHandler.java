/*
 * Reacts to a server player's left-click on a block by classifying the block's state into a tool
 * category and asking the player's tool slots to serve that category. Before the request, any
 * disturbed session is reconciled and the client is synced. After an accepted request, the event
 * is logged as a new session or a category change and the client is synced again. Any failure is
 * logged rather than passed back to the event bus.
 */
package com.veldemex.toolslots.common.event;

import com.veldemex.toolslots.common.ToolCategory;
import com.veldemex.toolslots.common.classify.BlockCategoryResolver;
import com.veldemex.toolslots.common.diagnostic.SessionDiagnostics;
import com.veldemex.toolslots.common.net.ToolSlotsNetwork;
import com.veldemex.toolslots.common.slots.EntityPlayerAccess;
import com.veldemex.toolslots.common.slots.PlayerToolSlots;
import com.veldemex.toolslots.common.slots.ToolSlotsCapability;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Starts or switches a tool session when a player left-clicks a block on the server.
 */
public final class BlockBreakHandler
{
    private static final Logger LOGGER = LogManager.getLogger("Tool Slots");

    private BlockBreakHandler() {}

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event)
    {
        EntityPlayer player = event.getEntityPlayer();
        // Client-side clicks and non-server player types are ignored, so session changes happen
        // only on the server.
        if (player == null || event.getWorld().field_72995_K || !(player instanceof EntityPlayerMP)) {
            return;
        }

        // Throwable is caught so that an error here is logged with the player and position instead
        // of escaping from the event listener.
        try {
            activate(player, event);
        } catch (Throwable failure) {
            LOGGER.error("Tool Slots failed on a break attempt: player={} pos={} operation={}",
                    player.func_70005_c_(), event.getPos(), "requestCategory", failure);
        }
    }

    private static void activate(EntityPlayer player, PlayerInteractEvent.LeftClickBlock event)
    {
        PlayerToolSlots slots = ToolSlotsCapability.of(player);
        if (slots == null) {
            return;
        }

        ToolCategory category = BlockCategoryResolver.classify(event.getWorld().func_180495_p(event.getPos()))
                .category();
        EntityPlayerAccess access = new EntityPlayerAccess(player);

        // The category is read before reconciling, because reconciling may change it and the log
        // should show the category that was disturbed.
        ToolCategory disturbed = slots.activeCategory();
        if (slots.reconcileIfDisturbed(access)) {
            SessionDiagnostics.reconciled(player, disturbed, slots);
            // The client is synced right after a reconcile, even if the request below is then
            // refused.
            ToolSlotsNetwork.sendState((EntityPlayerMP) player, slots);
        }

        // This is read before the request so the log can tell a fresh session from a switch
        // between categories.
        boolean wasRunning = slots.hasActiveSession();
        // A refused request changes nothing visible, so it is neither logged nor synced.
        if (!slots.requestCategory(access, category)) {
            return;
        }

        if (wasRunning) {
            SessionDiagnostics.categoryChanged(player, category, slots);
        } else {
            SessionDiagnostics.sessionStarted(player, category, slots);
        }
        ToolSlotsNetwork.sendState((EntityPlayerMP) player, slots);
    }
}
