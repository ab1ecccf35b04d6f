// Stand-in for Minecraft's block materials (not the real game): the ones Tool Slots names, and
// the ones the stand-in's other blocks are made of.
package net.minecraft.block.material;

public class Material {
    public static final Material AIR = new Material();
    public static final Material field_151576_e = new Material();
    public static final Material field_151573_f = new Material();
    public static final Material field_151574_g = new Material();
    public static final Material field_151575_d = new Material();
    public static final Material field_151578_c = new Material();
    public static final Material field_151595_p = new Material();
    public static final Material field_151597_y = new Material();
    public static final Material field_151596_z = new Material();
    public static final Material field_151584_j = new Material();
    public static final Material field_151569_G = new Material();
    public static final Material VINE = new Material();
    public static final Material GLASS = new Material();
}
