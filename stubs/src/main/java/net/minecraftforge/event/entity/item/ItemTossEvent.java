// Stand-in for Forge's toss event (not the real Forge): the tossed item spawns unless it is cancelled.
package net.minecraftforge.event.entity.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ItemTossEvent extends Event {
    private final EntityPlayer player;

    public ItemTossEvent(EntityPlayer player) {
        this.player = player;
    }

    public EntityPlayer getPlayer() {
        return player;
    }
}
