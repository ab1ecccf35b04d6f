// Stand-in for Forge's event for an item that broke in use (not the real Forge).
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class PlayerDestroyItemEvent extends PlayerEvent {
    private final ItemStack original;

    public PlayerDestroyItemEvent(EntityPlayer player, ItemStack original) {
        super(player);
        this.original = original;
    }

    public ItemStack getOriginal() {
        return original;
    }
}
