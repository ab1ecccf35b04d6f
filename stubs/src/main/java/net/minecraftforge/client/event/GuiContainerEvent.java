// Stand-in for Forge's container screen events (not the real Forge).
package net.minecraftforge.client.event;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraftforge.fml.common.eventhandler.Event;

public class GuiContainerEvent extends Event {
    private final GuiContainer guiContainer;

    public GuiContainerEvent(GuiContainer guiContainer) {
        this.guiContainer = guiContainer;
    }

    public GuiContainer getGuiContainer() {
        return guiContainer;
    }

    /** After the foreground layer, drawn in panel coordinates. */
    public static class DrawForeground extends GuiContainerEvent {
        public DrawForeground(GuiContainer guiContainer) {
            super(guiContainer);
        }
    }
}
