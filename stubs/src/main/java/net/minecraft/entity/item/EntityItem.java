// Stand-in for Minecraft's item on the ground (not the real game).
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    private final ItemStack stack;
    private int pickupDelay;

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
        // No random rotation or motion is set, unlike the game's constructor.
        this.stack = stack;
    }

    public void func_174867_a(int ticks) {
        pickupDelay = ticks;
    }

    @Override
    public String toString() {
        return stack + String.format(" at %.1f, %.1f, %.1f (pickup in %d ticks)", field_70165_t, field_70163_u, field_70161_v, pickupDelay);
    }
}
