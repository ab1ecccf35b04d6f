// Stand-in for Minecraft's item list (not the real game): the items the stand-in knows, by id.
package net.minecraft.init;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemShears;

public class Items {
    private static final Map<String, Item> REGISTRY = new HashMap<>();

    public static final Item field_151035_b = register(new Item("iron_pickaxe", 1, "pickaxe"));
    public static final Item field_151037_a = register(new Item("iron_shovel", 1, "shovel"));
    public static final Item field_151036_c = register(new Item("iron_axe", 1, "axe"));
    public static final Item field_151097_aZ = register(new ItemShears("shears"));
    public static final Item GOLDEN_PICKAXE = register(new Item("golden_pickaxe", 1, "pickaxe"));
    public static final Item DIRT = register(new Item("dirt", 64, null));
    public static final Item STONE = register(new Item("stone", 64, null));
    public static final Item LOG = register(new Item("log", 64, null));
    public static final Item STICK = register(new Item("stick", 64, null));

    private static Item register(Item item) {
        REGISTRY.put(item.getRegistryName().toString(), item);
        return item;
    }

    /** The item with this id (the namespace may be left out), or null. */
    public static Item byName(String id) {
        return REGISTRY.get(id.contains(":") ? id : "minecraft:" + id);
    }
}
