// Stand-in for Forge's main bus holder (not the real Forge). The loader puts a fresh bus here at
// each start.
package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

public class MinecraftForge {
    public static EventBus EVENT_BUS = new EventBus();
}
