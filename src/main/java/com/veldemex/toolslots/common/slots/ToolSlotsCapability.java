/*
 * Registers a per-player tool slot capability with Forge and hands it out on players. register()
 * passes the Storage and Factory to the capability manager, after which Forge injects the live
 * capability into INSTANCE. The attach handler gives each new player entity a Provider that owns
 * one PlayerToolSlots and saves or loads it through that object's own NBT methods. of() is the
 * lookup point and yields null when either the player or the injected capability is absent.
 */
package com.veldemex.toolslots.common.slots;

import java.util.concurrent.Callable;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Capability registration. Attaches a {@link PlayerToolSlots} instance to every
 * player entity and keeps it in sync with saving/loading.
 */
public final class ToolSlotsCapability {

    /**
     * Names this provider among the capabilities attached to a player, so it must not clash with
     * other mods' keys.
     */
    public static final ResourceLocation KEY =
            new ResourceLocation("toolslots", "tool_slots");

    /**
     * Stays null until registration has run and Forge injects the value, which is why of() tests
     * it.
     */
    @CapabilityInject(PlayerToolSlots.class)
    public static Capability<PlayerToolSlots> INSTANCE = null;

    private ToolSlotsCapability() {
    }

    public static void register() {
        CapabilityManager.INSTANCE.register(PlayerToolSlots.class, new Storage(), new Factory());
    }

    @Nullable
    public static PlayerToolSlots of(EntityPlayer player) {
        if (player == null || INSTANCE == null) {
            return null;
        }
        // Passes a null facing because the provider answers the same for every side.
        return player.hasCapability(INSTANCE, null) ? player.getCapability(INSTANCE, null) : null;
    }

    @SubscribeEvent
    public static void attach(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof EntityPlayer) {
            // A fresh Provider per player, so slot data is never shared between players.
            event.addCapability(KEY, new Provider());
        }
    }

    private static final class Provider implements ICapabilitySerializable<NBTTagCompound> {
        private final PlayerToolSlots slots = new PlayerToolSlots();

        @Override
        public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
            return capability == INSTANCE;
        }

        @Nullable
        @Override
        public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
            return capability == INSTANCE ? INSTANCE.cast(slots) : null;
        }

        @Override
        public NBTTagCompound serializeNBT() {
            return slots.serializeNBT();
        }

        @Override
        public void deserializeNBT(NBTTagCompound tag) {
            slots.deserializeNBT(tag);
        }
    }

    private static final class Storage implements Capability.IStorage<PlayerToolSlots> {
        @Override
        public NBTBase writeNBT(Capability<PlayerToolSlots> capability, PlayerToolSlots instance, EnumFacing side) {
            return instance.serializeNBT();
        }

        @Override
        public void readNBT(Capability<PlayerToolSlots> capability, PlayerToolSlots instance, EnumFacing side, NBTBase nbt) {
            // Any other tag type is ignored, leaving the instance at its current contents.
            if (nbt instanceof NBTTagCompound) {
                instance.deserializeNBT((NBTTagCompound) nbt);
            }
        }
    }

    /**
     * Gives Forge a way to build a default, empty PlayerToolSlots on demand.
     */
    private static final class Factory implements Callable<PlayerToolSlots> {
        @Override
        public PlayerToolSlots call() {
            return new PlayerToolSlots();
        }
    }
}
