// Stand-in for Inventory Button Bar (not the real Inventory Button Bar): one 20x20 button per
// registered spec, in a column 4 pixels right of the own inventory screens' panel (GuiInventory,
// GuiContainerCreative), from 4 pixels below its top; its tooltip shows on hover and a click runs
// its action.
package com.veldemex.inventorybuttonbar.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiContainerCreative;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public final class InventoryButtonBar {
    /** Bar buttons take ids from here on. */
    public static final int FIRST_BUTTON_ID = 9100;
    private static final int SIZE = 20;
    private static final int GAP = 4;
    private static final List<ButtonSpec> SPECS = new ArrayList<>();

    private InventoryButtonBar() {
    }

    public static void register(ButtonSpec spec) {
        SPECS.add(spec);
    }

    /** Starts the bar on the event bus with no buttons yet; the loader calls it before the mods load. */
    public static void start() {
        SPECS.clear();
        MinecraftForge.EVENT_BUS.register(InventoryButtonBar.class);
    }

    @SubscribeEvent
    public static void onInitGui(GuiScreenEvent.InitGuiEvent.Post event) {
        if (event.getGui() instanceof GuiInventory || event.getGui() instanceof GuiContainerCreative) {
            GuiContainer gui = (GuiContainer) event.getGui();
            for (int i = 0; i < SPECS.size(); i++) {
                event.getButtonList().add(new BarButton(SPECS.get(i), FIRST_BUTTON_ID + i,
                        gui.getGuiLeft() + gui.getXSize() + GAP, gui.getGuiTop() + GAP + i * (SIZE + 2)));
            }
        }
    }

    @SubscribeEvent
    public static void onAction(GuiScreenEvent.ActionPerformedEvent.Pre event) {
        if (event.getButton() instanceof BarButton) {
            event.setCanceled(true);
            ((BarButton) event.getButton()).spec.onClick().run();
        }
    }

    @SubscribeEvent
    public static void onDrawn(GuiScreenEvent.DrawScreenEvent.Post event) {
        GuiScreen gui = event.getGui();
        for (GuiButton button : gui.field_146292_n) {
            if (button instanceof BarButton && button.isMouseOver(event.getMouseX(), event.getMouseY())) {
                gui.func_146283_a(((BarButton) button).spec.tooltip().get(), event.getMouseX(), event.getMouseY());
            }
        }
    }

    private static final class BarButton extends GuiButton {
        private final ButtonSpec spec;

        BarButton(ButtonSpec spec, int id, int x, int y) {
            super(id, x, y, SIZE, SIZE, "");
            this.spec = spec;
        }

        @Override
        public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
            super.func_191745_a(mc, mouseX, mouseY, partialTicks);
            if (field_146125_m && spec.icon() != null) {
                mc.func_110434_K().func_110577_a(spec.icon());
                func_146110_a(field_146128_h + 2, field_146129_i + 2, 0, 0, 16, 16, 16, 16);
            }
        }
    }
}
