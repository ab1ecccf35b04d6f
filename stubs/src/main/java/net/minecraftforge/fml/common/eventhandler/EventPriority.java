// Stand-in for Forge's handler priorities (not the real Forge); handlers run in this order.
package net.minecraftforge.fml.common.eventhandler;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
