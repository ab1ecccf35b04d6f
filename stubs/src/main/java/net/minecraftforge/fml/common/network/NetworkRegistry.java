// Stand-in for FML's network registry (not the real Forge): channels, and the screen handlers
// that openGui uses.
package net.minecraftforge.fml.common.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public enum NetworkRegistry {
    INSTANCE;

    private final Map<Object, IGuiHandler> guiHandlers = new HashMap<>();

    public SimpleNetworkWrapper newSimpleChannel(String name) {
        return new SimpleNetworkWrapper(name);
    }

    public void registerGuiHandler(Object mod, IGuiHandler handler) {
        guiHandlers.put(mod, handler);
    }

    /**
     * On the server: opens the mod's container, posts PlayerContainerEvent.Open and has the
     * player's client open the matching screen. On the client: opens the screen.
     */
    public void openGui(EntityPlayer player, Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = guiHandlers.get(mod);
        if (handler == null) {
            return;
        }
        if (!(player instanceof EntityPlayerMP)) {
            Object screen = handler.getClientGuiElement(id, player, world, x, y, z);
            if (screen != null) {
                Minecraft.func_71410_x().displayGuiScreen((GuiScreen) screen);
            }
            return;
        }
        Container container = (Container) handler.getServerGuiElement(id, player, world, x, y, z);
        if (container == null) {
            return;
        }
        player.openContainer = container;
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(player));
        EntityPlayer client = Minecraft.func_71410_x().field_71439_g;
        openGui(client, mod, id, client.field_70170_p, x, y, z);
    }
}
