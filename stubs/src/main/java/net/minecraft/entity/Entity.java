// Stand-in for Minecraft's entity (not the real game): a position, a look direction and the
// capabilities Forge attaches when it is built.
package net.minecraft.entity;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity implements ICapabilityProvider {
    public World field_70170_p;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public double field_70159_w;
    public double field_70181_x;
    public double field_70179_y;
    public boolean field_70128_L;
    /** The unit vector the entity looks along. */
    public Vec3d look = new Vec3d(0, 0, 1);
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;

    public Entity(World world) {
        this.field_70170_p = world;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities = event.getCapabilities();
    }

    public float func_70047_e() {
        // Zero here, whereas the game's entity returns 0.85 of its height.
        return 0.0F;
    }

    public Vec3d func_174824_e(float partialTicks) {
        // partialTicks is ignored here, whereas the game interpolates from the previous position
        // unless it is 1.
        return new Vec3d(field_70165_t, field_70163_u + func_70047_e(), field_70161_v);
    }

    public Vec3d func_70676_i(float partialTicks) {
        // Returns the look field as set and ignores partialTicks, whereas the game derives the
        // vector from pitch and yaw.
        return look;
    }

    public boolean func_175149_v() {
        return false;
    }

    @Override
    public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
        return capabilities.values().stream().anyMatch(provider -> provider.hasCapability(capability, facing));
    }

    @Override
    @Nullable
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
        for (ICapabilityProvider provider : capabilities.values()) {
            T found = provider.getCapability(capability, facing);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The saved capabilities, a compound per provider key ("ForgeCaps" in the entity's data). */
    @SuppressWarnings("unchecked")
    public NBTTagCompound writeCapabilities() {
        NBTTagCompound tag = new NBTTagCompound();
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable) {
                tag.func_74782_a(key.toString(), ((INBTSerializable<NBTTagCompound>) provider).serializeNBT());
            }
        });
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void readCapabilities(NBTTagCompound tag) {
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable && tag.func_74764_b(key.toString())) {
                ((INBTSerializable<NBTTagCompound>) provider).deserializeNBT(tag.func_74775_l(key.toString()));
            }
        });
    }
}
