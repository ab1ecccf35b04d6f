// Stand-in for Minecraft's block materials (not the real game): the ones Tool Slots names, and
// the ones the stand-in's other blocks are made of.
package net.minecraft.block.material;

public class Material {
    public static final Material AIR = new Material("air");
    public static final Material field_151576_e = new Material("rock");
    public static final Material field_151573_f = new Material("iron");
    public static final Material field_151574_g = new Material("anvil");
    public static final Material field_151575_d = new Material("wood");
    public static final Material field_151578_c = new Material("ground");
    public static final Material field_151595_p = new Material("sand");
    public static final Material field_151597_y = new Material("snow");
    public static final Material field_151596_z = new Material("crafted_snow");
    public static final Material field_151584_j = new Material("leaves");
    public static final Material field_151569_G = new Material("web");
    public static final Material VINE = new Material("vine");
    public static final Material GLASS = new Material("glass");

    private final String name;

    public Material(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
