// Stand-in for Minecraft's block list (not the real game): the blocks the stand-in knows, by id.
package net.minecraft.init;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockVine;
import net.minecraft.block.material.Material;

public class Blocks {
    private static final Map<String, Block> REGISTRY = new HashMap<>();

    public static final Block AIR = register(new Block("air", Material.AIR, null));
    public static final Block STONE = register(new Block("stone", Material.field_151576_e, "pickaxe"));
    public static final Block DIRT = register(new Block("dirt", Material.field_151578_c, "shovel"));
    public static final Block LOG = register(new Block("log", Material.field_151575_d, "axe"));
    public static final Block LEAVES = register(new Block("leaves", Material.field_151584_j, null));
    public static final Block WEB = register(new Block("web", Material.field_151569_G, null));
    public static final Block VINE = register(new BlockVine());
    public static final Block GLASS = register(new Block("glass", Material.GLASS, null));
    public static final Block SNOW = register(new Block("snow", Material.field_151596_z, null));

    private static Block register(Block block) {
        REGISTRY.put(block.getRegistryName().toString(), block);
        return block;
    }

    /** The block with this id (the namespace may be left out), or null. */
    public static Block byName(String id) {
        return REGISTRY.get(id.contains(":") ? id : "minecraft:" + id);
    }
}
