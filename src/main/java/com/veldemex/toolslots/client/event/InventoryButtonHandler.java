/*
 * Adds one icon button beside the player inventory and creative inventory screens. When clicked,
 * the button sends a request through the mod's network class, and when hovered it shows a
 * translated tooltip. Each button is kept per screen object in a weak map. Init adds the button.
 * Before each draw the button is repositioned and its drawn flag cleared. The button sets that
 * flag when it renders, and after the draw the tooltip appears only if the flag is set and the
 * mouse is inside the button.
 */
package com.veldemex.toolslots.client.event;

import com.veldemex.toolslots.client.gui.GuiIconButton;
import com.veldemex.toolslots.common.net.ToolSlotsNetwork;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiContainerCreative;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class InventoryButtonHandler
{
    /**
     * Clicks are recognised by this ID; buttons with any other ID pass through untouched.
     */
    private static final int BUTTON_ID = 74210;
    private static final int SIZE = 20;
    private static final int GAP = 4;
    private static final ResourceLocation ICON = new ResourceLocation("toolslots", "textures/gui/inventory_button.png");

    /**
     * Weak keys let a closed screen, and its button with it, be collected without any explicit
     * removal.
     */
    private final Map<GuiScreen, GuiIconButton> buttons = new WeakHashMap<>();

    @SubscribeEvent
    public void onInitGui(GuiScreenEvent.InitGuiEvent.Post event)
    {
        GuiContainer gui = inventoryScreen(event.getGui());
        if (gui == null)
        {
            return;
        }

        // If this screen's earlier button is still in the list, adding it again would duplicate
        // it. If the list no longer holds it, a new button is made and replaces the map entry.
        GuiIconButton existing = buttons.get(event.getGui());
        if (existing != null && event.getButtonList().contains(existing))
        {
            return;
        }

        GuiIconButton button = new GuiIconButton(BUTTON_ID, buttonLeft(gui), buttonTop(gui), SIZE, SIZE, ICON);
        event.getButtonList().add(button);
        buttons.put(event.getGui(), button);
    }

    @SubscribeEvent
    public void onActionPerformed(GuiScreenEvent.ActionPerformedEvent.Pre event)
    {
        if (inventoryScreen(event.getGui()) == null || event.getButton().field_146127_k != BUTTON_ID)
        {
            return;
        }

        // Cancelling the pre-event stops the screen's own action handling from also reacting to
        // this button.
        event.setCanceled(true);
        ToolSlotsNetwork.requestToolSlotsScreen();
    }

    @SubscribeEvent
    public void onDrawScreenPre(GuiScreenEvent.DrawScreenEvent.Pre event)
    {
        GuiContainer gui = inventoryScreen(event.getGui());
        if (gui == null)
        {
            return;
        }

        GuiIconButton button = buttons.get(event.getGui());
        if (button == null)
        {
            return;
        }

        // Position is recomputed each frame from the screen's current left and top, so the button
        // follows the panel if those change after init.
        button.field_146128_h = buttonLeft(gui);
        button.field_146129_i = buttonTop(gui);
        // Reset so the tooltip only shows if the button is actually rendered this frame
        button.clearDrawn();
    }

    @SubscribeEvent
    public void onDrawScreen(GuiScreenEvent.DrawScreenEvent.Post event)
    {
        GuiContainer gui = inventoryScreen(event.getGui());
        if (gui == null)
        {
            return;
        }

        GuiIconButton button = buttons.get(event.getGui());
        // Without the drawn check, a button that was not rendered this frame could still show a
        // tooltip.
        if (button == null || !button.wasDrawn())
        {
            return;
        }

        int mouseX = event.getMouseX();
        int mouseY = event.getMouseY();
        // Bounds are half-open: with x 280 and width 20, mouseX 280 to 299 hits and 300 misses.
        if (mouseX >= button.field_146128_h && mouseX < button.field_146128_h + button.field_146120_f && mouseY >= button.field_146129_i && mouseY < button.field_146129_i + button.field_146121_g)
        {
            gui.func_146283_a(Collections.singletonList(I18n.func_135052_a("gui.toolslots.title")), mouseX, mouseY);
        }
    }

    @Nullable
    private static GuiContainer inventoryScreen(GuiScreen screen)
    {
        // Any other screen yields null, so every handler returns early for it.
        if (screen instanceof GuiInventory || screen instanceof GuiContainerCreative)
        {
            return (GuiContainer)screen;
        }
        return null;
    }

    private static int buttonLeft(GuiContainer gui)
    {
        // With guiLeft 100 and xSize 176, the button sits at x 280, four pixels right of the
        // panel.
        return gui.getGuiLeft() + gui.getXSize() + GAP;
    }

    private static int buttonTop(GuiContainer gui)
    {
        return gui.getGuiTop() + GAP;
    }
}
