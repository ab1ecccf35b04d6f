// Stand-in for Minecraft's server-side player (not the real game): its connection, operator
// level, chat and the container it has open.
package net.minecraft.entity.player;

import net.minecraft.command.ICommandSender;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;

public class EntityPlayerMP extends EntityPlayer implements ICommandSender {
    public final NetHandlerPlayServer connection = new NetHandlerPlayServer(this);
    public int permissionLevel;

    public EntityPlayerMP(WorldServer world, String name) {
        super(world, name);
    }

    public WorldServer func_71121_q() {
        return (WorldServer) field_70170_p;
    }

    @Override
    public boolean func_70003_b(int level, String commandName) {
        return permissionLevel >= level;
    }

    /** Shown in the player's chat. */
    @Override
    public void func_145747_a(TextComponentString message) {
        System.out.println("[chat] " + message.getText());
    }

    /** The client closed its screen: the cursor stack is dropped and the inventory is open again. */
    public void closeContainer() {
        if (!field_71071_by.getItemStack().func_190926_b()) {
            func_146097_a(field_71071_by.getItemStack(), false, false);
            field_71071_by.setItemStack(ItemStack.field_190927_a);
        }
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Close(this));
        openContainer = inventoryContainer;
    }
}
