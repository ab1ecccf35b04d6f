// Stand-in for Minecraft's block position (not the real game).
package net.minecraft.util.math;

public class BlockPos {
    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** The block that contains the point. */
    public BlockPos(Vec3d point) {
        this((int) Math.floor(point.field_72450_a), (int) Math.floor(point.field_72448_b), (int) Math.floor(point.field_72449_c));
    }

    public int func_177958_n() {
        return x;
    }

    public int func_177956_o() {
        return y;
    }

    public int func_177952_p() {
        return z;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockPos && x == ((BlockPos) other).x && y == ((BlockPos) other).y && z == ((BlockPos) other).z;
    }

    @Override
    public int hashCode() {
        return (x * 31 + y) * 31 + z;
    }

    @Override
    public String toString() {
        // Prints bare numbers such as 1, 2, 3, whereas Minecraft's BlockPos prints BlockPos{x=1,
        // y=2, z=3}.
        return x + ", " + y + ", " + z;
    }
}
