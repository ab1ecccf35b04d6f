// Stand-in for Minecraft's shears item (not the real game).
package net.minecraft.item;

public class ItemShears extends Item {
    public ItemShears(String path) {
        super(path, 1, null);
    }
}
