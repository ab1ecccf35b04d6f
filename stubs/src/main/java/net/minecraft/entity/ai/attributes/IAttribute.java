// Stand-in for Minecraft's attribute type (not the real game).
package net.minecraft.entity.ai.attributes;

public interface IAttribute {
    double getDefaultValue();
}
