// Stand-in for Forge's player interaction events (not the real Forge).
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class PlayerInteractEvent extends PlayerEvent {
    private final BlockPos pos;

    public PlayerInteractEvent(EntityPlayer player, BlockPos pos) {
        super(player);
        this.pos = pos;
    }

    public World getWorld() {
        return getEntityPlayer().field_70170_p;
    }

    public BlockPos getPos() {
        return pos;
    }

    /** The player starts breaking a block. */
    public static class LeftClickBlock extends PlayerInteractEvent {
        public LeftClickBlock(EntityPlayer player, BlockPos pos) {
            super(player, pos);
        }
    }
}
