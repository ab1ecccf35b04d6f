// Stand-in for Forge's container open and close events (not the real Forge).
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;

public class PlayerContainerEvent extends PlayerEvent {
    public PlayerContainerEvent(EntityPlayer player) {
        super(player);
    }

    public static class Open extends PlayerContainerEvent {
        public Open(EntityPlayer player) {
            super(player);
        }
    }

    public static class Close extends PlayerContainerEvent {
        public Close(EntityPlayer player) {
            super(player);
        }
    }
}
