// Stand-in for Minecraft's living entity (not the real game): its attributes.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.world.World;

public class EntityLivingBase extends Entity {
    private final Map<IAttribute, IAttributeInstance> attributes = new HashMap<>();

    public EntityLivingBase(World world) {
        super(world);
    }

    public IAttributeInstance func_110148_a(IAttribute attribute) {
        // Unregistered attributes get their default here, whereas the game returns null.
        return attributes.computeIfAbsent(attribute, key -> new IAttributeInstance(key.getDefaultValue()));
    }
}
