/*
 * Client side of the sided proxy. Init hooks up the button-bar integration and three listener
 * instances. Settings pushed from the server are applied to the local player's tool slots, and
 * then the pending input lock in ClientScreenHandler is offered the echoed token. The tool slots
 * screen is built around a new container for the player.
 */
package com.veldemex.toolslots.client;

import com.veldemex.toolslots.CommonProxy;
import com.veldemex.toolslots.client.event.ClientScreenHandler;
import com.veldemex.toolslots.client.gui.GuiToolSlots;
import com.veldemex.toolslots.client.gui.HotbarIndicatorRenderer;
import com.veldemex.toolslots.client.gui.ScreenHotbarIndicator;
import com.veldemex.toolslots.client.integration.buttonbar.ButtonBarRegistration;
import com.veldemex.toolslots.common.container.ContainerToolSlots;
import com.veldemex.toolslots.common.slots.PlayerToolSlots;
import com.veldemex.toolslots.common.slots.ToolSlotsCapability;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.common.MinecraftForge;

public class ClientProxy extends CommonProxy {
    @Override
    public void init() {
        ButtonBarRegistration.register();
        MinecraftForge.EVENT_BUS.register(new HotbarIndicatorRenderer());
        MinecraftForge.EVENT_BUS.register(new ScreenHotbarIndicator());
        MinecraftForge.EVENT_BUS.register(new ClientScreenHandler());
    }

    @Override
    public void applySynchronizedState(int hotbarSlot, boolean enabled, int echoedToken) {
        // Apply on the main thread. The capability may be missing, in which case only the
        // pending lock is released.
        Minecraft minecraft = Minecraft.func_71410_x();
        minecraft.func_152344_a(new Runnable() {
            @Override
            public void run() {
                PlayerToolSlots slots = ToolSlotsCapability.of(minecraft.field_71439_g);
                if (slots != null) {
                    slots.applySynchronizedState(hotbarSlot, enabled);
                }
                // Called after the state is applied, so input over the tool hotbar slot is
                // unblocked only once the synchronized slot is in place. A zero token or a stale
                // token leaves the lock unchanged.
                ClientScreenHandler.onStateSynchronized(echoedToken);
            }
        });
    }

    @Override
    @Nullable
    public Object toolSlotsScreen(EntityPlayer player) {
        PlayerToolSlots slots = ToolSlotsCapability.of(player);
        // A player without the capability gets no screen, and the caller receives null.
        if (slots == null) {
            return null;
        }
        // A new container is made for each opened screen and bound to this player's slots.
        return new GuiToolSlots(new ContainerToolSlots(player, slots));
    }
}
