package com.veldemex.toolslots.client.gui;

import com.veldemex.toolslots.common.config.IndicatorStyle;
import com.veldemex.toolslots.common.config.ToolSlotsConfig;
import com.veldemex.toolslots.common.slots.PlayerToolSlots;
import com.veldemex.toolslots.common.slots.ToolSlotsCapability;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraftforge.client.event.GuiContainerEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Marks the hotbar slot Tool Slots is using when a container screen is drawn.
 *
 * <p>The marker is drawn only when the mod is enabled, a hotbar slot is chosen, and the
 * screen shows the player's complete hotbar. {@link ToolSlotsConfig#indicatorStyle()} may
 * disable it.
 *
 * @see ToolSlotsConfig#indicatorStyle()
 * @see IndicatorStyle
 */
@SideOnly(Side.CLIENT)
public class ScreenHotbarIndicator
{
    /**
     * Hotbar indexes are 0-8.
     */
    private final static int HOTBAR_SIZE = 9;

    /**
     * Draws the marker over the chosen hotbar slot in the foreground of a container screen.
     */
    @SubscribeEvent
    public void onDrawForeground (GuiContainerEvent.DrawForeground event)
    {
        // Checked first, so a disabled marker costs no player or capability lookups.
        final IndicatorStyle style = ToolSlotsConfig.indicatorStyle();
        if (style == IndicatorStyle.NONE)
        {
            return;
        }

        final EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
        if (player == null || player.func_175149_v())
        {
            return;
        }

        final PlayerToolSlots slots = ToolSlotsCapability.of(player);
        if (slots == null)
        {
            return;
        }

        final int slot = slots.hotbarSlot();
        // With no hotbar slot chosen there is nothing to mark.
        if (!slots.isEnabled() || slot == PlayerToolSlots.NO_HOTBAR_SLOT)
        {
            return;
        }

        // Looks only in this screen's own slot list; screens that show no hotbar get null and draw
        // nothing.
        final Slot hotbarSlot = hotbarSlot(event.getGuiContainer().field_147002_h.field_75151_b, player.field_71071_by, slot);
        if (hotbarSlot == null)
        {
            return;
        }

        // These two GlStateManager calls bracket the painting. Keep them paired so the state is
        // restored for the rest of the foreground pass.
        GlStateManager.func_179140_f();
        IndicatorPainter.paint(style, hotbarSlot.field_75223_e, hotbarSlot.field_75221_f);
        GlStateManager.func_179145_e();
    }

    /**
     * Finds the menu slot backed by the player's inventory at {@code hotbarIndex}, but only if
     * the menu exposes exactly the nine hotbar slots of that inventory.
     *
     * @param slots the foreground menu's full slot list
     * @param inventory the player's inventory whose hotbar slots are being looked for
     * @param hotbarIndex the hotbar index to find
     * @return the matching menu slot, or {@code null} when the hotbar row is missing or ambiguous
     */
    @Nullable
    static Slot hotbarSlot (final List<Slot> slots, final IInventory inventory, final int hotbarIndex)
    {
        Slot result = null;
        int matches = 0;

        for (final Slot slot : slots)
        {
            // Compared by identity, so only slots backed by this exact inventory count. Other
            // inventories that use indexes 0-8 are ignored.
            if (slot.field_75224_c != inventory)
            {
                continue;
            }

            final int index = slot.getSlotIndex();
            if (index >= 0 && index < HOTBAR_SIZE)
            {
                ++matches;
                if (index == hotbarIndex)
                {
                    // If two slots share the index, the later one wins. That also pushes matches
                    // past nine, so the result is discarded.
                    result = slot;
                }
            }
        }

        // Exactly nine matches are required. With eight (partial hotbar) or ten (a duplicated
        // index) this returns null, even if the chosen index was found.
        return matches == HOTBAR_SIZE ? result : null;
    }
}
