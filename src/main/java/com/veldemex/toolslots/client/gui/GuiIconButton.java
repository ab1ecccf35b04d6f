/*
 * A button that draws the normal button background and then a 16x16 icon centred on it. It records
 * whether it rendered, so callers can tell if it appeared in the current frame.
 */
package com.veldemex.toolslots.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class GuiIconButton extends GuiButton
{
    public static final int ICON_SIZE = 16;

    private final ResourceLocation icon;
    /**
     * Set only by the draw method and cleared only by clearDrawn. Callers clear it before a frame
     * and read it afterwards.
     */
    private boolean drawn;

    public GuiIconButton(int id, int x, int y, int width, int height, ResourceLocation icon)
    {
        super(id, x, y, width, height, "");
        this.icon = icon;
    }

    public boolean wasDrawn()
    {
        return drawn;
    }

    public void clearDrawn()
    {
        drawn = false;
    }

    @Override
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks)
    {
        // When this flag is false, the method returns before setting drawn, so wasDrawn stays
        // false for that frame.
        if (!field_146125_m)
        {
            return;
        }

        drawn = true;
        super.func_191745_a(mc, mouseX, mouseY, partialTicks);

        mc.func_110434_K().func_110577_a(icon);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        // With width and height 20, the offset is (20 - 16) / 2 = 2 on each axis. The whole 16x16
        // texture is drawn from u, v 0, 0.
        func_146110_a(field_146128_h + (field_146120_f - ICON_SIZE) / 2, field_146129_i + (field_146121_g - ICON_SIZE) / 2, 0.0F, 0.0F, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);
    }
}
