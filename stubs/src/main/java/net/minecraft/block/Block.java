// Stand-in for Minecraft's block (not the real game): an id, a material and the harvest tool
// Forge reports; each block has one state.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.ResourceLocation;

public class Block {
    private final ResourceLocation registryName;
    private final Material material;
    private final String harvestTool;
    private final IBlockState defaultState = new IBlockState() {
        @Override
        public Block func_177230_c() {
            return Block.this;
        }

        @Override
        public Material func_185904_a() {
            return material;
        }
    };

    public Block(String path, Material material, String harvestTool) {
        this.registryName = new ResourceLocation("minecraft", path);
        this.material = material;
        this.harvestTool = harvestTool;
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }

    public String getHarvestTool(IBlockState state) {
        return harvestTool;
    }

    public IBlockState getDefaultState() {
        return defaultState;
    }
}
