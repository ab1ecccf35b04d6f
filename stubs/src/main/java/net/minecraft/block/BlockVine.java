// Stand-in for Minecraft's vine block (not the real game).
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockVine extends Block {
    public BlockVine() {
        super("vine", Material.VINE, null);
    }
}
