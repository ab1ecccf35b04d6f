// Stand-in for Minecraft's attribute value on one entity (not the real game).
package net.minecraft.entity.ai.attributes;

public class IAttributeInstance {
    private final double value;

    public IAttributeInstance(double value) {
        this.value = value;
    }

    public double func_111126_e() {
        return value;
    }
}
