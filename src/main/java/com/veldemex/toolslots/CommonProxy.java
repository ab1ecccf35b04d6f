package com.veldemex.toolslots;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;

public class CommonProxy {
    public void preInit() {
    }

    public void init() {
    }

    /**
     * Returns nothing on the server. The client proxy overrides this, so the screen class only
     * ever loads on the client, and returns null there too when the player has no tool slots.
     */
    @Nullable
    public Object toolSlotsScreen(EntityPlayer player) {
        return null;
    }

    /**
     * Client-only hook for a synchronized settings change. Does nothing on the server. The client
     * proxy hands {@code echoedToken} on so the pending inventory lock can release.
     */
    public void applySynchronizedState(int hotbarSlot, boolean enabled, int echoedToken) {
    }
}
