// Stand-in for Forge's screen events (not the real Forge).
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.common.eventhandler.Event;

public class GuiScreenEvent extends Event {
    private final GuiScreen gui;

    public GuiScreenEvent(GuiScreen gui) {
        this.gui = gui;
    }

    public GuiScreen getGui() {
        return gui;
    }

    /**
     * Only a Post phase exists here and the list can't be replaced, unlike Forge's InitGuiEvent,
     * which also has Pre and setButtonList.
     */
    public static class InitGuiEvent extends GuiScreenEvent {
        private final List<GuiButton> buttonList;

        public InitGuiEvent(GuiScreen gui, List<GuiButton> buttonList) {
            super(gui);
            this.buttonList = buttonList;
        }

        public List<GuiButton> getButtonList() {
            return buttonList;
        }

        /** After initGui. */
        public static class Post extends InitGuiEvent {
            public Post(GuiScreen gui, List<GuiButton> buttonList) {
                super(gui, buttonList);
            }
        }
    }

    public static class DrawScreenEvent extends GuiScreenEvent {
        private final int mouseX;
        private final int mouseY;

        /**
         * Carries no partial-tick time, unlike Forge's DrawScreenEvent, which also holds
         * renderPartialTicks.
         */
        public DrawScreenEvent(GuiScreen gui, int mouseX, int mouseY) {
            super(gui);
            this.mouseX = mouseX;
            this.mouseY = mouseY;
        }

        public int getMouseX() {
            return mouseX;
        }

        public int getMouseY() {
            return mouseY;
        }

        /** Before drawScreen; cancelling skips it. */
        public static class Pre extends DrawScreenEvent {
            public Pre(GuiScreen gui, int mouseX, int mouseY) {
                super(gui, mouseX, mouseY);
            }
        }

        public static class Post extends DrawScreenEvent {
            public Post(GuiScreen gui, int mouseX, int mouseY) {
                super(gui, mouseX, mouseY);
            }
        }
    }

    public static class ActionPerformedEvent extends GuiScreenEvent {
        private final GuiButton button;

        /**
         * Forge's ActionPerformedEvent also carries the button list and lets handlers replace the
         * button.
         */
        public ActionPerformedEvent(GuiScreen gui, GuiButton button) {
            super(gui);
            this.button = button;
        }

        public GuiButton getButton() {
            return button;
        }

        /** Before actionPerformed; cancelling skips it. */
        public static class Pre extends ActionPerformedEvent {
            public Pre(GuiScreen gui, GuiButton button) {
                super(gui, button);
            }
        }
    }

    /** Before a mouse input reaches the screen; cancelling drops the input. */
    public static class MouseInputEvent extends GuiScreenEvent {
        public MouseInputEvent(GuiScreen gui) {
            super(gui);
        }

        public static class Pre extends MouseInputEvent {
            public Pre(GuiScreen gui) {
                super(gui);
            }
        }
    }

    /** Before a key press reaches the screen; cancelling drops the input. */
    public static class KeyboardInputEvent extends GuiScreenEvent {
        public KeyboardInputEvent(GuiScreen gui) {
            super(gui);
        }

        public static class Pre extends KeyboardInputEvent {
            public Pre(GuiScreen gui) {
                super(gui);
            }
        }
    }
}
