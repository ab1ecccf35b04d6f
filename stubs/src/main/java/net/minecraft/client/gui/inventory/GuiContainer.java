// Stand-in for Minecraft's container screen (not the real game): a centred panel, its slots with
// their items, the foreground layer in panel coordinates, and slot clicks sent to the server's
// container.
package net.minecraft.client.gui.inventory;

import java.awt.Graphics2D;
import java.io.IOException;
import java.util.Collections;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.GuiContainerEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class GuiContainer extends GuiScreen {
    public Container field_147002_h;
    protected int field_146999_f = 176;
    protected int field_147000_g = 166;
    protected int field_147003_i;
    protected int field_147009_r;

    public GuiContainer(Container container) {
        this.field_147002_h = container;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        field_146297_k.field_71439_g.openContainer = field_147002_h;
        field_147003_i = (width - field_146999_f) / 2;
        field_147009_r = (height - field_147000_g) / 2;
    }

    protected abstract void func_146976_a(float partialTicks, int mouseX, int mouseY);

    protected void func_146979_b(int mouseX, int mouseY) {
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146976_a(partialTicks, mouseX, mouseY);
        super.func_73863_a(mouseX, mouseY, partialTicks);
        Graphics2D graphics = field_146297_k.graphics;
        graphics.translate(field_147003_i, field_147009_r);
        Slot hovered = getSlotUnderMouse();
        for (Slot slot : field_147002_h.field_75151_b) {
            field_146296_j.func_175042_a(slot.func_75211_c(), slot.field_75223_e, slot.field_75221_f);
            field_146296_j.renderItemOverlays(slot.func_75211_c(), slot.field_75223_e, slot.field_75221_f);
            if (slot == hovered) {
                func_73734_a(slot.field_75223_e, slot.field_75221_f, slot.field_75223_e + 16, slot.field_75221_f + 16, 0x80FFFFFF);
            }
        }
        func_146979_b(mouseX, mouseY);
        MinecraftForge.EVENT_BUS.post(new GuiContainerEvent.DrawForeground(this));
        graphics.translate(-field_147003_i, -field_147009_r);
        ItemStack cursor = field_146297_k.field_71439_g.field_71071_by.getItemStack();
        field_146296_j.func_175042_a(cursor, mouseX - 8, mouseY - 8);
        field_146296_j.renderItemOverlays(cursor, mouseX - 8, mouseY - 8);
    }

    /** The hovered stack's name, when the cursor holds nothing. */
    protected void func_191948_b(int mouseX, int mouseY) {
        Slot hovered = getSlotUnderMouse();
        // This stub shows only the stack's display name, unlike Minecraft, which shows the stack's
        // full tooltip.
        if (field_146297_k.field_71439_g.field_71071_by.getItemStack().func_190926_b() && hovered != null && hovered.func_75216_d()) {
            func_146283_a(Collections.singletonList(hovered.func_75211_c().getDisplayName()), mouseX, mouseY);
        }
    }

    /** The slot under the mouse's current position, or null. */
    public Slot getSlotUnderMouse() {
        int x = field_146297_k.mouseX - field_147003_i;
        int y = field_146297_k.mouseY - field_147009_r;
        for (Slot slot : field_147002_h.field_75151_b) {
            if (x >= slot.field_75223_e - 1 && x < slot.field_75223_e + 17 && y >= slot.field_75221_f - 1 && y < slot.field_75221_f + 17) {
                return slot;
            }
        }
        return null;
    }

    public int getGuiLeft() {
        return field_147003_i;
    }

    public int getGuiTop() {
        return field_147009_r;
    }

    public int getXSize() {
        return field_146999_f;
    }

    /** A button takes the click; otherwise a slot gets it, and outside the panel the cursor stack is dropped. */
    @Override
    public void mouseClicked(int mouseX, int mouseY) throws IOException {
        // Only a left click, plain or with shift, reaches a slot here, unlike Minecraft's
        // container screen, which also handles right and middle clicks, drags and double clicks.
        for (GuiButton button : field_146292_n) {
            if (button.isMouseOver(mouseX, mouseY)) {
                super.mouseClicked(mouseX, mouseY);
                return;
            }
        }
        Slot slot = getSlotUnderMouse();
        boolean outside = mouseX < field_147003_i || mouseY < field_147009_r
                || mouseX >= field_147003_i + field_146999_f || mouseY >= field_147009_r + field_147000_g;
        if (slot != null) {
            field_146297_k.windowClick(slot.field_75222_d, 0, isShiftKeyDown() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
        } else if (outside) {
            field_146297_k.windowClick(-999, 0, ClickType.PICKUP);
        }
    }

    /** A number key over a slot swaps it with that hotbar position. */
    @Override
    public void keyTyped(char typedChar, int keyCode) throws IOException {
        // This stub acts only on fixed number-key codes, unlike Minecraft, which reads the hotbar
        // key bindings and also closes the screen on Escape or the inventory key.
        Slot slot = getSlotUnderMouse();
        if (keyCode >= 2 && keyCode <= 10 && slot != null && field_146297_k.field_71439_g.field_71071_by.getItemStack().func_190926_b()) {
            field_146297_k.windowClick(slot.field_75222_d, keyCode - 2, ClickType.SWAP);
        }
    }

    @Override
    public void onGuiClosed() {
        // This stub only resets the open container, unlike Minecraft's container screen, which
        // calls the container's onContainerClosed here.
        field_146297_k.field_71439_g.openContainer = field_146297_k.field_71439_g.inventoryContainer;
    }

    private boolean isShiftKeyDown() {
        return field_146297_k.shiftDown;
    }
}
