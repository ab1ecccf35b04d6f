/*
 * Connects the mod to the Forge loading stages. Pre-init loads the config from the suggested file,
 * registers the capability and the network channel, then runs the proxy's preInit. Init subscribes
 * four handler classes to the Forge event bus, registers the GUI handler and runs the proxy's
 * init. Server start adds the command. FML injects CommonProxy on a dedicated server and
 * ClientProxy on the client.
 */
package com.veldemex.toolslots;

import com.veldemex.toolslots.common.command.ToolSlotsCommand;
import com.veldemex.toolslots.common.config.ToolSlotsConfig;
import com.veldemex.toolslots.common.container.ToolSlotsGuiHandler;
import com.veldemex.toolslots.common.event.BlockBreakHandler;
import com.veldemex.toolslots.common.event.CapabilityLifecycleHandler;
import com.veldemex.toolslots.common.event.NormalizationTriggers;
import com.veldemex.toolslots.common.net.ToolSlotsNetwork;
import com.veldemex.toolslots.common.slots.ToolSlotsCapability;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;

/**
 * The dependency string both requires inventorybuttonbar at version 1.0.0 or later and orders this
 * mod's loading after it.
 */
@Mod(
        modid = Tags.MOD_ID,
        name = Tags.MOD_NAME,
        version = Tags.VERSION,
        dependencies = "required-after:inventorybuttonbar@[1.0.0,)"
)
public class ToolSlotsMod {
    @Mod.Instance(Tags.MOD_ID)
    public static ToolSlotsMod instance;

    @SidedProxy(
            clientSide = "com.veldemex.toolslots.client.ClientProxy",
            serverSide = "com.veldemex.toolslots.CommonProxy"
    )
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        ToolSlotsConfig.load(event.getSuggestedConfigurationFile());
        ToolSlotsCapability.register();
        ToolSlotsNetwork.register();
        proxy.preInit();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // Passing a class rather than an instance subscribes only that class's static handler
        // methods.
        MinecraftForge.EVENT_BUS.register(ToolSlotsCapability.class);
        MinecraftForge.EVENT_BUS.register(CapabilityLifecycleHandler.class);
        MinecraftForge.EVENT_BUS.register(BlockBreakHandler.class);
        MinecraftForge.EVENT_BUS.register(NormalizationTriggers.class);
        // Registered against this mod instance, so GUI open requests made under this mod's id are
        // served by ToolSlotsGuiHandler.
        NetworkRegistry.INSTANCE.registerGuiHandler(this, new ToolSlotsGuiHandler());
        proxy.init();
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        event.registerServerCommand(new ToolSlotsCommand());
    }
}
