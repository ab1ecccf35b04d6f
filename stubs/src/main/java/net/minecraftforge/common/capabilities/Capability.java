// Stand-in for Forge's capability handle (not the real Forge).
package net.minecraftforge.common.capabilities;

import net.minecraft.nbt.NBTBase;
import net.minecraft.util.EnumFacing;

public class Capability<T> {
    Capability() {
    }

    @SuppressWarnings("unchecked")
    public <R> R cast(T instance) {
        return (R) instance;
    }

    /** How a capability's default instances are saved; the players' providers save themselves. */
    public interface IStorage<T> {
        NBTBase writeNBT(Capability<T> capability, T instance, EnumFacing side);

        void readNBT(Capability<T> capability, T instance, EnumFacing side, NBTBase nbt);
    }
}
