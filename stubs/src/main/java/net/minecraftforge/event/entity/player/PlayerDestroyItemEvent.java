// Stand-in for Forge's event for an item that broke in use (not the real Forge).
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;

public class PlayerDestroyItemEvent extends PlayerEvent {
    public PlayerDestroyItemEvent(EntityPlayer player) {
        super(player);
    }
}
