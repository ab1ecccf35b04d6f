/*
 * Handles GUI id 0 by building the tool-slot container on the server from the player's capability.
 * On the client it asks the mod proxy for the matching screen, and any other id gets null on both
 * sides.
 */
package com.veldemex.toolslots.common.container;

import com.veldemex.toolslots.ToolSlotsMod;
import com.veldemex.toolslots.common.slots.PlayerToolSlots;
import com.veldemex.toolslots.common.slots.ToolSlotsCapability;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

/**
 * Provides the server-side container and client-side screen for the tool-slot inventory.
 */
public final class ToolSlotsGuiHandler implements IGuiHandler
{
    /**
     * The only id this handler answers; every other id yields null.
     */
    public static final int TOOL_SLOTS = 0;

    @Nullable
    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z)
    {
        if (id != TOOL_SLOTS) {
            return null;
        }
        PlayerToolSlots slots = ToolSlotsCapability.of(player);
        // A player without the capability gets no container, so no GUI opens on the server side.
        return slots == null ? null : new ContainerToolSlots(player, slots);
    }

    @Nullable
    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z)
    {
        return id == TOOL_SLOTS ? ToolSlotsMod.proxy.toolSlotsScreen(player) : null;
    }
}
