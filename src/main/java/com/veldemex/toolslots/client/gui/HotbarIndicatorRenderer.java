/*
 * Marks the hotbar slot chosen for tools after the hotbar overlay has been drawn. It returns early
 * in these cases: for other overlay elements, with no player, under the two player and settings
 * checks, when the configured style is NONE, without the capability, when the slots are disabled,
 * or when no slot is chosen. Otherwise it computes the item position from the scaled screen size
 * and passes it to IndicatorPainter.
 */
package com.veldemex.toolslots.client.gui;

import com.veldemex.toolslots.common.config.IndicatorStyle;
import com.veldemex.toolslots.common.config.ToolSlotsConfig;
import com.veldemex.toolslots.common.slots.PlayerToolSlots;
import com.veldemex.toolslots.common.slots.ToolSlotsCapability;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class HotbarIndicatorRenderer extends Gui {
    private static final int HOTBAR_HALF_WIDTH = 91;
    private static final int SLOT_PITCH = 20;
    // Item origin relative to the slot's edge.
    private static final int ITEM_INSET = 3;

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // Post fires after the element has been rendered, so the marker is drawn over the hotbar.
        if (event.getType() != RenderGameOverlayEvent.ElementType.HOTBAR) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayer player = mc.field_71439_g;
        if (player == null || mc.field_71474_y.field_74319_N || player.func_175149_v()) {
            return;
        }

        IndicatorStyle style = ToolSlotsConfig.indicatorStyle();
        if (style == IndicatorStyle.NONE) {
            return;
        }

        PlayerToolSlots slots = ToolSlotsCapability.of(player);
        if (slots == null) {
            return;
        }
        int hotbarSlot = slots.hotbarSlot();
        // Nothing to mark when disabled or when no hotbar slot is chosen.
        if (!slots.isEnabled() || hotbarSlot == PlayerToolSlots.NO_HOTBAR_SLOT) {
            return;
        }

        ScaledResolution resolution = new ScaledResolution(mc);
        // The hotbar is centred and 182 pixels wide, with each slot 20 pixels apart. Example: at
        // width 427 with slot 2, the value is 427/2 = 213, then 213 - 91 + 3 + 40 = 165.
        int itemLeft = resolution.func_78326_a() / 2 - HOTBAR_HALF_WIDTH + ITEM_INSET + hotbarSlot * SLOT_PITCH;
        // Example: at height 240 the result is 240 - 16 - 3 = 221, so the item sits 3 pixels above
        // the bottom edge.
        int itemTop = resolution.func_78328_b() - IndicatorPainter.ITEM_SIZE - ITEM_INSET;
        IndicatorPainter.paint(style, itemLeft, itemTop);
    }
}
