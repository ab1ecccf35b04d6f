package com.veldemex.toolslots.client.gui;

import com.veldemex.toolslots.common.ToolCategory;
import com.veldemex.toolslots.common.config.ToolSlotsConfig;
import com.veldemex.toolslots.common.container.ContainerToolSlots;
import com.veldemex.toolslots.common.net.Setting;
import com.veldemex.toolslots.common.net.ToolSlotsNetwork;
import com.veldemex.toolslots.common.slots.PlayerToolSlots;
import com.veldemex.toolslots.common.slots.ToolSlotsCapability;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.resources.I18n;
import net.minecraft.init.Items;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The tool slots screen. The panel and slot wells are drawn from plain rectangles, empty tool
 * slots show a faint ghost icon, buttons 7400..7408 choose the tool hotbar slot and an optional
 * toggle sits in the top-right corner.
 */
@SideOnly(Side.CLIENT)
public class GuiToolSlots extends GuiContainer {
    /**
     * Panel size in pixels, set as the container's size in the constructor and used by drawPanel.
     */
    private static final int WIDTH = 176;
    private static final int HEIGHT = 168;
    private static final int TITLE_X = 8;
    private static final int TITLE_Y = 6;
    private static final int HOTBAR_LABEL_X = 8;
    private static final int HOTBAR_LABEL_Y = 41;
    private static final int INVENTORY_LABEL_X = 8;
    private static final int INVENTORY_LABEL_Y = 75;
    /**
     * Hotbar buttons take IDs 7400..7408. The toggle's 7420 lies outside that range, so it is
     * never read as a position.
     */
    private static final int HOTBAR_BUTTON_ID = 7400;
    private static final int HOTBAR_BUTTON_X = 7;
    /**
     * Nine 18-wide buttons from x 7 end at 7 + 9*18 = 169.
     */
    private static final int HOTBAR_BUTTON_Y = 51;
    private static final int HOTBAR_BUTTON_WIDTH = 18;
    private static final int HOTBAR_BUTTON_HEIGHT = 20;
    private static final int TOGGLE_BUTTON_ID = 7420;
    /**
     * From x 139 with width 30 the toggle also ends at 169, 7 pixels inside the 176-wide panel.
     */
    private static final int TOGGLE_BUTTON_WIDTH = 30;
    private static final int TOGGLE_BUTTON_HEIGHT = 20;
    // Top-right corner of the panel.
    private static final int TOGGLE_BUTTON_X = 139;
    private static final int TOGGLE_BUTTON_Y = 3;
    private static final int COLOR_OUTLINE = 0xFF000000;
    private static final int COLOR_FACE = 0xFFC6C6C6;
    private static final int COLOR_HIGHLIGHT = 0xFFFFFFFF;
    private static final int COLOR_SHADOW = 0xFF555555;
    private static final int COLOR_WELL_SHADOW = 0xFF373737;
    private static final int COLOR_WELL_FACE = 0xFF8B8B8B;
    /**
     * This value has no alpha byte. The font renderer treats a zero alpha as opaque.
     */
    private static final int COLOR_LABEL = 0x404040;
    /**
     * Alpha 0xB0 leaves the ghost icon faintly visible through the wash.
     */
    private static final int COLOR_GHOST_WASH = 0xB08B8B8B;
    private static final int HOTBAR_POSITIONS = 9;

    /**
     * Container slots with a number below this are tool slots. drawGhostIcons and the empty-slot
     * tooltip rely on that order.
     */
    private final int toolSlotCount = PlayerToolSlots.slotCount();

    public GuiToolSlots(ContainerToolSlots container) {
        super(container);
        this.field_146999_f = WIDTH;
        this.field_147000_g = HEIGHT;
    }

    @Override
    public void func_73866_w_() {
        // The super call sets the panel's left and top first, and the button positions below
        // depend on them.
        super.func_73866_w_();
        // One button per hotbar slot, so the player picks the hotbar slot used for tools. The
        // chosen position's button is disabled.
        for (int slot = 0; slot < HOTBAR_POSITIONS; slot++) {
            this.field_146292_n.add(new GuiButton(
                    HOTBAR_BUTTON_ID + slot,
                    this.field_147003_i + HOTBAR_BUTTON_X + slot * HOTBAR_BUTTON_WIDTH,
                    this.field_147009_r + HOTBAR_BUTTON_Y,
                    HOTBAR_BUTTON_WIDTH,
                    HOTBAR_BUTTON_HEIGHT,
                    String.valueOf(slot + 1)
            ));
        }
        if (ToolSlotsConfig.showToggleButton()) {
            // The label is filled in by refreshControls.
            this.field_146292_n.add(new GuiButton(TOGGLE_BUTTON_ID, this.field_147003_i + TOGGLE_BUTTON_X, this.field_147009_r + TOGGLE_BUTTON_Y,
                    TOGGLE_BUTTON_WIDTH, TOGGLE_BUTTON_HEIGHT, ""));
        }
        // Sets labels and enabled states before the first frame, so no stale defaults are drawn.
        refreshControls();
    }

    @Override
    public void func_73876_c() {
        // Re-read the capability every tick so the buttons follow synchronized state.
        super.func_73876_c();
        refreshControls();
    }

    private void refreshControls() {
        // A missing capability leaves no position chosen and shows the toggle as on.
        PlayerToolSlots slots = ToolSlotsCapability.of(this.field_146297_k.field_71439_g);
        int activeSlot = slots == null ? PlayerToolSlots.NO_HOTBAR_SLOT : slots.hotbarSlot();
        boolean enabled = slots == null || slots.isEnabled();
        for (GuiButton button : this.field_146292_n) {
            // For the toggle this gives 20, outside 0..8, so it falls through to the toggle check.
            int position = button.field_146127_k - HOTBAR_BUTTON_ID;
            if (position >= 0 && position < HOTBAR_POSITIONS) {
                // The selected position is disabled rather than hidden, so the player sees the
                // current position with the available choices around it.
                button.field_146124_l = position != activeSlot;
                continue;
            }
            if (button.field_146127_k == TOGGLE_BUTTON_ID) {
                button.field_146126_j = I18n.func_135052_a(enabled ? "gui.toolslots.toggle.on" : "gui.toolslots.toggle.off");
            }
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        int position = button.field_146127_k - HOTBAR_BUTTON_ID;
        if (position >= 0 && position < HOTBAR_POSITIONS) {
            // This only sends a request. The buttons change once the server's state comes back and
            // the tick refresh reads it.
            ToolSlotsNetwork.requestSetting(Setting.TOOL_HOTBAR_SLOT, position);
            return;
        }
        if (button.field_146127_k == TOGGLE_BUTTON_ID) {
            // Ask the server for the opposite of the current state.
            PlayerToolSlots slots = ToolSlotsCapability.of(this.field_146297_k.field_71439_g);
            // With no capability this asks for off (0), matching the toggle shown as on.
            boolean turningOn = slots != null && !slots.isEnabled();
            ToolSlotsNetwork.requestSetting(Setting.AUTO_TOOL_ENABLED, turningOn ? 1 : 0);
            return;
        }
        // Any other button goes to the default handling.
        super.func_146284_a(button);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Darken the world behind the panel.
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        // Drawn after super so the hovered item's tooltip sits over the slots. The empty-slot tip
        // follows and appears only when no item tooltip does.
        this.func_191948_b(mouseX, mouseY);
        drawEmptySlotTooltip(mouseX, mouseY);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        // Resets the colour so a tint left by earlier drawing does not colour the panel.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        drawPanel(this.field_147003_i, this.field_147009_r);
        // A well is drawn for every slot, tool and inventory alike.
        for (Slot slot : this.field_147002_h.field_75151_b) {
            drawSlotWell(this.field_147003_i + slot.field_75223_e, this.field_147009_r + slot.field_75221_f);
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b(I18n.func_135052_a("gui.toolslots.title"), TITLE_X, TITLE_Y, COLOR_LABEL);
        // Label above the hotbar-position buttons.
        this.field_146289_q.func_78276_b(I18n.func_135052_a("gui.toolslots.hotbar_slot"), HOTBAR_LABEL_X, HOTBAR_LABEL_Y, COLOR_LABEL);
        this.field_146289_q.func_78276_b(I18n.func_135052_a("container.inventory"), INVENTORY_LABEL_X, INVENTORY_LABEL_Y, COLOR_LABEL);
        // The foreground layer is already offset to the panel, so the ghost icons use slot
        // coordinates without adding the panel's left and top.
        drawGhostIcons();
    }

    // Draws a washed-out tool icon in every empty tool slot.
    private void drawGhostIcons() {
        RenderHelper.func_74520_c();
        // The raised depth draws the ghost above the slot wells. Both values are reset to 0
        // afterwards so later drawing is not lifted.
        this.field_73735_i = 100.0F;
        this.field_146296_j.field_77023_b = 100.0F;
        for (int i = 0; i < this.toolSlotCount; i++) {
            // Assumes the container's first toolSlotCount slots exist and are the tool slots.
            Slot slot = this.field_147002_h.func_75139_a(i);
            if (slot.func_75216_d()) {
                continue;
            }
            ItemStack ghost = ghostFor(PlayerToolSlots.categoryForSlot(i));
            if (ghost.func_190926_b()) {
                continue;
            }
            this.field_146296_j.func_175042_a(ghost, slot.field_75223_e, slot.field_75221_f);
            // The wash is drawn with depth testing off so it covers an icon drawn at raised depth.
            // Depth testing is turned back on straight after.
            GlStateManager.func_179097_i();
            // Wash the ghost so it reads as a placeholder rather than a real item.
            func_73734_a(slot.field_75223_e, slot.field_75221_f, slot.field_75223_e + 16, slot.field_75221_f + 16, COLOR_GHOST_WASH);
            GlStateManager.func_179126_j();
        }
        this.field_146296_j.field_77023_b = 0.0F;
        this.field_73735_i = 0.0F;
        RenderHelper.func_74518_a();
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
    }

    // Hover tip naming an empty tool slot's category. An occupied slot already shows its item's
    // tooltip, so this stands down there to avoid drawing one tooltip over another.
    private void drawEmptySlotTooltip(int mouseX, int mouseY) {
        Slot slot = this.getSlotUnderMouse();
        // Slots at toolSlotCount and above belong to the player inventory and get no category tip.
        if (slot == null || slot.field_75222_d >= this.toolSlotCount || slot.func_75216_d()) {
            return;
        }
        String key = PlayerToolSlots.categoryForSlot(slot.field_75222_d).slotTranslationKey();
        this.func_146279_a(I18n.func_135052_a(key), mouseX, mouseY);
    }

    // Categories without a ghost icon draw nothing.
    private static ItemStack ghostFor(ToolCategory category) {
        switch (category) {
            case PICKAXE:
                return new ItemStack(Items.field_151035_b);
            case SHOVEL:
                return new ItemStack(Items.field_151037_a);
            case AXE:
                return new ItemStack(Items.field_151036_c);
            case SHEARS:
                return new ItemStack(Items.field_151097_aZ);
            default:
                return ItemStack.field_190927_a;
        }
    }

    // Bevelled panel drawn from rectangles; no texture is bound.
    private void drawPanel(int left, int top) {
        // Each rectangle overdraws the last. A 1-pixel black outline, face inset by 1, then
        // 2-pixel light top and left edges and 2-pixel dark bottom and right edges.
        func_73734_a(left, top, left + this.field_146999_f, top + this.field_147000_g, COLOR_OUTLINE);
        func_73734_a(left + 1, top + 1, left + this.field_146999_f - 1, top + this.field_147000_g - 1, COLOR_FACE);
        func_73734_a(left + 1, top + 1, left + this.field_146999_f - 1, top + 3, COLOR_HIGHLIGHT);
        func_73734_a(left + 1, top + 1, left + 3, top + this.field_147000_g - 1, COLOR_HIGHLIGHT);
        func_73734_a(left + 1, top + this.field_147000_g - 3, left + this.field_146999_f - 1, top + this.field_147000_g - 1, COLOR_SHADOW);
        func_73734_a(left + this.field_146999_f - 3, top + 1, left + this.field_146999_f - 1, top + this.field_147000_g - 1, COLOR_SHADOW);
    }

    // A sunken well behind each slot: dark top-left edge, light bottom-right edge.
    private void drawSlotWell(int slotLeft, int slotTop) {
        // Order matters. An 18x18 dark square starts one pixel up and left. A light square covers
        // its bottom-right, and the 16x16 face leaves 1-pixel edges of each.
        func_73734_a(slotLeft - 1, slotTop - 1, slotLeft + 17, slotTop + 17, COLOR_WELL_SHADOW);
        func_73734_a(slotLeft, slotTop, slotLeft + 17, slotTop + 17, COLOR_HIGHLIGHT);
        func_73734_a(slotLeft, slotTop, slotLeft + 16, slotTop + 16, COLOR_WELL_FACE);
    }
}
