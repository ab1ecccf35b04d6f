// Stand-in for Forge's player events (not the real Forge).
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PlayerEvent extends Event {
    private final EntityPlayer player;

    public PlayerEvent(EntityPlayer player) {
        this.player = player;
    }

    public EntityPlayer getEntityPlayer() {
        return player;
    }

    /** A new player entity replaces the original, after death or on return from the End. */
    public static class Clone extends PlayerEvent {
        private final EntityPlayer original;

        public Clone(EntityPlayer player, EntityPlayer original) {
            super(player);
            this.original = original;
        }

        public EntityPlayer getOriginal() {
            return original;
        }
    }

    /** The player's data is about to be written. */
    public static class SaveToFile extends PlayerEvent {
        public SaveToFile(EntityPlayer player) {
            super(player);
        }
    }
}
