// Stand-in for Minecraft's item stack (not the real game): an item, a count and an optional tag.
package net.minecraft.item;

import java.util.Locale;

import net.minecraft.init.Items;
import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private NBTTagCompound tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean func_190926_b() {
        return item == null || count <= 0;
    }

    public ItemStack func_77946_l() {
        if (func_190926_b()) {
            return field_190927_a;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    public Item func_77973_b() {
        return item;
    }

    public int func_190916_E() {
        return count;
    }

    public void setCount(int count) {
        if (this != field_190927_a) {
            this.count = count;
        }
    }

    public void shrink(int amount) {
        setCount(count - amount);
    }

    /** Takes up to {@code amount} items off this stack into a new one. */
    public ItemStack splitStack(int amount) {
        ItemStack part = func_77946_l();
        part.setCount(Math.min(amount, count));
        shrink(part.count);
        return part;
    }

    public int getMaxStackSize() {
        return item == null ? 64 : item.getItemStackLimit();
    }

    public NBTTagCompound getTagCompound() {
        return tag;
    }

    public void setTagCompound(NBTTagCompound tag) {
        this.tag = tag;
    }

    /** Both tags absent, or equal. */
    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        return a.tag == null ? b.tag == null : a.tag.equals(b.tag);
    }

    /** Same item and tag, so the stacks may merge. */
    public boolean canMergeWith(ItemStack other) {
        return !func_190926_b() && item == other.item && func_77970_a(this, other);
    }

    /**
     * Moves as many items from the other stack onto this one as fit under the limit.
     *
     * @return how many moved
     */
    public int absorb(ItemStack other, int limit) {
        int moving = Math.max(0, Math.min(other.count, limit - count));
        setCount(count + moving);
        other.shrink(moving);
        return moving;
    }

    /** The name a player reads: "iron_pickaxe" shows as "Iron Pickaxe". */
    public String getDisplayName() {
        StringBuilder name = new StringBuilder();
        for (String word : item.getRegistryName().getPath().split("_")) {
            name.append(name.length() == 0 ? "" : " ").append(word.substring(0, 1).toUpperCase(Locale.ROOT))
                    .append(word.substring(1));
        }
        return name.toString();
    }

    public NBTTagCompound writeToNBT() {
        NBTTagCompound out = new NBTTagCompound();
        out.func_74778_a("id", item.getRegistryName().toString());
        out.func_74768_a("Count", count);
        if (tag != null) {
            out.func_74782_a("tag", tag);
        }
        return out;
    }

    /** The stack saved by writeToNBT; empty for an unknown item. */
    public static ItemStack read(NBTTagCompound saved) {
        Item item = Items.byName(saved.func_74779_i("id"));
        if (item == null) {
            return field_190927_a;
        }
        ItemStack stack = new ItemStack(item, saved.func_74762_e("Count"));
        if (saved.func_74764_b("tag")) {
            stack.tag = saved.func_74775_l("tag");
        }
        return stack;
    }

    @Override
    public String toString() {
        return func_190926_b() ? "empty" : item.getRegistryName() + " x" + count + (tag == null ? "" : " " + tag);
    }
}
