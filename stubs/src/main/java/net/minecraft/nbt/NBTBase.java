// Stand-in for Minecraft's NBT tag base (not the real game).
package net.minecraft.nbt;

public abstract class NBTBase {
    public abstract NBTBase copy();
}
