// Stand-in for Minecraft's player (not the real game): inventory, containers, dropping items and
// opening a mod's screen; the client's player is this class itself.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public class EntityPlayer extends EntityLivingBase {
    /** Forge's reach attribute; 5 blocks. */
    public static final IAttribute REACH_DISTANCE = () -> 5.0D;

    public final InventoryPlayer field_71071_by = new InventoryPlayer();
    public final Container inventoryContainer = new ContainerPlayer(field_71071_by);
    public Container openContainer = inventoryContainer;
    private final String name;

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
    }

    public String func_70005_c_() {
        return name;
    }

    @Override
    public float func_70047_e() {
        return 1.62F;
    }

    /** Throws the stack from the player's eyes into the world. */
    public EntityItem func_146097_a(ItemStack stack, boolean dropAround, boolean traceItem) {
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + func_70047_e() - 0.3D, field_70161_v, stack);
        field_70170_p.spawnEntity(item);
        return item;
    }

    public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {
        NetworkRegistry.INSTANCE.openGui(this, mod, modGuiId, world, x, y, z);
    }

    /** The player data file's contents: inventory and capabilities. */
    public NBTTagCompound writeToNBT() {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74782_a("Inventory", field_71071_by.writeToNBT());
        tag.func_74782_a("ForgeCaps", writeCapabilities());
        return tag;
    }

    public void readFromNBT(NBTTagCompound tag) {
        field_71071_by.readFromNBT(tag.func_74775_l("Inventory"));
        readCapabilities(tag.func_74775_l("ForgeCaps"));
    }
}
