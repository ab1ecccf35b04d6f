// Stand-in for Forge's death event (not the real Forge).
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.eventhandler.Event;

public class LivingDeathEvent extends Event {
    private final EntityLivingBase entity;

    public LivingDeathEvent(EntityLivingBase entity) {
        this.entity = entity;
    }

    public EntityLivingBase getEntityLiving() {
        return entity;
    }
}
