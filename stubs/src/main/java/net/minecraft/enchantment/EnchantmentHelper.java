// Stand-in for Minecraft's enchantment helper (not the real game): enchantments live in the
// stack's tag under "ench", by id.
package net.minecraft.enchantment;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class EnchantmentHelper {
    public static final String VANISHING_CURSE = "minecraft:vanishing_curse";

    public static boolean func_190939_c(ItemStack stack) {
        NBTTagCompound tag = stack.getTagCompound();
        return tag != null && tag.func_74775_l("ench").func_74764_b(VANISHING_CURSE);
    }
}
