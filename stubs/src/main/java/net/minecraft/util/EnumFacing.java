// Stand-in for Minecraft's block faces (not the real game).
package net.minecraft.util;

public enum EnumFacing {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
