package com.veldemex.toolslots.client.integration.buttonbar;

import com.veldemex.inventorybuttonbar.api.ButtonSpec;
import com.veldemex.inventorybuttonbar.api.InventoryButtonBar;
import com.veldemex.toolslots.common.net.ToolSlotsNetwork;

import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Registers the Tool Slots button with Inventory Button Bar; clicking it asks the server, through
 * Tool Slots' own network packet, to open the Tool Slots screen.
 */
@SideOnly(Side.CLIENT)
public final class ButtonBarRegistration
{
    private static final Logger LOGGER = LogManager.getLogger("Tool Slots");

    private static final ResourceLocation ICON =
            new ResourceLocation("toolslots", "textures/gui/inventory_button.png");

    /**
     * Never instantiated; only the static register is used.
     */
    private ButtonBarRegistration()
    {
    }

    /**
     * Registers the button with an icon and a tooltip.
     *
     * <p>Catches {@link Throwable} so that a failed registration is logged instead of crashing
     * the game.
     */
    public static void register ()
    {
        // Catches Throwable rather than Exception, so linkage errors from a mismatched Inventory
        // Button Bar API, such as NoSuchMethodError, are logged too.
        try
        {
            // The button id and the icon path both use the toolslots namespace.
            InventoryButtonBar.register(ButtonSpec.builder("toolslots:tool_slots").icon(ICON).tooltip(
                    new Title()).onClick(new OpenToolSlots()).build());
        }
        catch (final Throwable failure)
        {
            LOGGER.error(
                    "Inventory Button Bar would not take the Tool Slots button, so the Tool Slots screen cannot "
                            + "be opened. Your tools are still in their slots and automatic swapping still works; "
                            + "/toolslots toggle can still turn it on and off. Changing which slots hold what, or "
                            + "which hotbar position tools appear in, needs the screen. Updating Inventory Button Bar "
                            + "and Tool Slots to matching versions should restore the button.", failure);
        }
    }

    /**
     * The button's tooltip: the translated screen title.
     */
    private static final class Title implements Supplier<List<String>>
    {
        @Override
        public List<String> get ()
        {
            // Translated inside get rather than once at registration, so each call uses the
            // language active at that moment.
            return Collections.singletonList(I18n.func_135052_a("gui.toolslots.title"));
        }
    }

    /**
     * Asks the server to open the Tool Slots screen.
     */
    private static final class OpenToolSlots implements Runnable
    {
        @Override
        public void run ()
        {
            // Only sends a request. Whether the screen opens is up to the server.
            ToolSlotsNetwork.requestToolSlotsScreen();
        }
    }
}
