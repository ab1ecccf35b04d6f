/*
 * Keeps the tool-slot capability in step with the player entity's life cycle. At death, it adds
 * tool-slot stacks that are not kept to the death drops, using the keepInventory rule, spectator
 * mode and the keep-on-death config. On clone, it copies state to the new entity and reconciles
 * and normalizes it on the server. On login, respawn and dimension change, it sends the full state
 * to the client.
 */
package com.veldemex.toolslots.common.event;

import com.veldemex.toolslots.common.ToolCategory;
import com.veldemex.toolslots.common.config.ToolSlotsConfig;
import com.veldemex.toolslots.common.diagnostic.SessionDiagnostics;
import com.veldemex.toolslots.common.net.ToolSlotsNetwork;
import com.veldemex.toolslots.common.slots.EntityPlayerAccess;
import com.veldemex.toolslots.common.slots.PlayerToolSlots;
import com.veldemex.toolslots.common.slots.ToolSlotsCapability;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.event.entity.player.PlayerDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Capability-specific lifecycle: death, respawn and resynchronisation.
 */
public final class CapabilityLifecycleHandler
{
    private static final Logger LOGGER = LogManager.getLogger("Tool Slots");

    private CapabilityLifecycleHandler() {}

    /**
     * Adds the tool-slot items that are not kept on death to the player's drops.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onPlayerDrops(PlayerDropsEvent event)
    {
        EntityPlayer player = event.getEntityPlayer();
        // Drops are only added on the server, since item entities must be spawned in the server
        // world.
        if (player == null || player.field_70170_p.field_72995_K) {
            return;
        }
        PlayerToolSlots slots = ToolSlotsCapability.of(player);
        if (slots == null) {
            return;
        }

        // The player's normal inventory counts as kept under the keepInventory game rule or while
        // the player is a spectator.
        boolean normalInventoryKept = player.field_70170_p.func_82736_K().func_82766_b("keepInventory")
                || player.func_175149_v();
        // onOwnerDeath decides which stacks leave the tool row from the two keep flags and returns
        // them. Each one becomes a thrown item entity in the drop list.
        for (ItemStack stack : slots.onOwnerDeath(normalInventoryKept, ToolSlotsConfig.keepToolSlotsOnDeath())) {
            event.getDrops().add(dropped(player, stack));
        }
    }

    /**
     * Copies items and session state onto the new player entity, then normalizes it on the server.
     */
    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event)
    {
        EntityPlayer player = event.getEntityPlayer();
        try {
            // Errors here are logged instead of thrown, so a failed copy cannot break the clone
            // event.
            PlayerToolSlots original = ToolSlotsCapability.of(event.getOriginal());
            PlayerToolSlots current = ToolSlotsCapability.of(player);
            if (original == null || current == null) {
                return;
            }

            // The copy runs on both sides. Only the reconcile and normalize steps below are
            // limited to the server.
            current.copyFrom(original);
            if (player.field_70170_p == null || player.field_70170_p.field_72995_K) {
                return;
            }

            EntityPlayerAccess access = new EntityPlayerAccess(player);
            // The session flag and category are captured before reconcile and normalize, because
            // both calls may end or change the session.
            boolean hadSession = current.hasActiveSession();
            ToolCategory wasActive = current.activeCategory();
            boolean reconciled = current.reconcileIfDisturbed(access);
            int ejected = current.normalize(access);
            // A reconcile is logged in place of a normalize, so one clone produces at most one of
            // these two events, plus a separate ejection line if items were pushed out.
            if (reconciled) {
                SessionDiagnostics.reconciled(player, wasActive, current);
            } else if (hadSession) {
                SessionDiagnostics.normalized(player, wasActive, current);
            }
            if (ejected > 0) {
                SessionDiagnostics.ejected(player, ejected, current);
            }
        } catch (Throwable failure) {
            LOGGER.error("Tool Slots failed while copying onto a new player entity: player={}",
                    player == null ? "unknown" : player.func_70005_c_(), failure);
        }
    }

    @SubscribeEvent
    public static void onLogin(net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerLoggedInEvent event)
    {
        sendState(event.player);
    }

    @SubscribeEvent
    public static void onRespawn(net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerRespawnEvent event)
    {
        sendState(event.player);
    }

    @SubscribeEvent
    public static void onChangedDimension(
            net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerChangedDimensionEvent event)
    {
        sendState(event.player);
    }

    /**
     * Only server players have a connection to send to. Players without the capability are skipped
     * silently.
     */
    private static void sendState(EntityPlayer player)
    {
        if (!(player instanceof EntityPlayerMP)) {
            return;
        }
        PlayerToolSlots slots = ToolSlotsCapability.of(player);
        if (slots != null) {
            ToolSlotsNetwork.sendState((EntityPlayerMP) player, slots);
        }
    }

    /** Spawns an item entity near the player as if it had been thrown. */
    private static EntityItem dropped(EntityPlayer player, ItemStack stack)
    {
        // The spawn height is the player's y position plus eye height, minus 0.3.
        double y = player.field_70163_u - 0.3F + player.func_70047_e();
        EntityItem item = new EntityItem(player.field_70170_p, player.field_70165_t, y, player.field_70161_v, stack);
        // A 40-tick pickup delay stops the player from picking the item straight back up.
        item.func_174867_a(40);
        // The horizontal direction is random over a full circle, with a speed in [0, 0.5). For
        // example, an angle of 0 gives x motion 0 and z motion equal to speed, and the item always
        // gets an upward motion of 0.2.
        float speed = player.field_70170_p.field_73012_v.nextFloat() * 0.5F;
        float angle = player.field_70170_p.field_73012_v.nextFloat() * (float) (Math.PI * 2D);
        item.field_70159_w = -MathHelper.func_76126_a(angle) * speed;
        item.field_70179_y = MathHelper.func_76134_b(angle) * speed;
        item.field_70181_x = 0.2F;
        return item;
    }
}
