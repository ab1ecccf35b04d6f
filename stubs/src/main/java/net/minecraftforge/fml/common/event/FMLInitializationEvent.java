// Stand-in for FML's init event (not the real Forge).
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
