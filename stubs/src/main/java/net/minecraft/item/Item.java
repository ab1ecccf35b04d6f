// Stand-in for Minecraft's item type (not the real game): an id, a stack size and, for tools, the
// tool class Forge reports.
package net.minecraft.item;

import java.util.Collections;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public class Item {
    private final ResourceLocation registryName;
    private final int maxStackSize;
    private final String toolClass;

    public Item(String path, int maxStackSize, String toolClass) {
        this.registryName = new ResourceLocation("minecraft", path);
        this.maxStackSize = maxStackSize;
        this.toolClass = toolClass;
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }

    public int getItemStackLimit() {
        return maxStackSize;
    }

    public Set<String> getToolClasses(ItemStack stack) {
        return toolClass == null ? Collections.emptySet() : Collections.singleton(toolClass);
    }
}
