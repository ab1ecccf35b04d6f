// Stand-in for Minecraft's world (not the real game): a map of block states (air elsewhere), game
// rules, a Random, the items spawned into it, and a ray march for what a player looks at. The
// client's world shares the server's blocks.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

public class World {
    private static final double STEP = 0.01D;

    public final boolean field_72995_K;
    public final Random field_73012_v = new Random();
    public final List<Entity> spawned = new ArrayList<>();
    private final Map<BlockPos, IBlockState> blocks;
    private final GameRules gameRules = new GameRules();

    public World(boolean remote, Map<BlockPos, IBlockState> blocks) {
        this.field_72995_K = remote;
        this.blocks = blocks;
    }

    public IBlockState func_180495_p(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.getDefaultState());
    }

    public void setBlockState(BlockPos pos, IBlockState state) {
        if (state.func_177230_c() == Blocks.AIR) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
    }

    /** The client's world: it sees the same blocks. */
    public World remoteView() {
        return new World(true, blocks);
    }

    public GameRules func_82736_K() {
        return gameRules;
    }

    public boolean spawnEntity(Entity entity) {
        return spawned.add(entity);
    }

    /** Marches from start to end and returns the first block that is not air, or null. */
    public RayTraceResult func_147447_a(Vec3d start, Vec3d end, boolean stopOnLiquid,
            boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
        double dx = end.field_72450_a - start.field_72450_a;
        double dy = end.field_72448_b - start.field_72448_b;
        double dz = end.field_72449_c - start.field_72449_c;
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) / STEP);
        for (int i = 0; i <= steps; i++) {
            double part = steps == 0 ? 0 : (double) i / steps;
            Vec3d point = new Vec3d(start.field_72450_a + dx * part, start.field_72448_b + dy * part, start.field_72449_c + dz * part);
            BlockPos pos = new BlockPos(point);
            if (func_180495_p(pos).func_177230_c() != Blocks.AIR) {
                return new RayTraceResult(RayTraceResult.Type.BLOCK, pos);
            }
        }
        return null;
    }
}
