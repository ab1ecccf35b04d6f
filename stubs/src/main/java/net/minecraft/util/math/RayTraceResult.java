// Stand-in for Minecraft's ray trace result (not the real game).
package net.minecraft.util.math;

public class RayTraceResult {
    public final Type field_72313_a;
    private final BlockPos blockPos;

    public RayTraceResult(Type type, BlockPos blockPos) {
        this.field_72313_a = type;
        this.blockPos = blockPos;
    }

    public BlockPos func_178782_a() {
        return blockPos;
    }

    public enum Type {
        MISS, BLOCK
    }
}
