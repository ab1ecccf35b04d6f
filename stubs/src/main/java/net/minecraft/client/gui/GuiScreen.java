// Stand-in for Minecraft's screen (not the real game): buttons, tooltips and the input the
// launcher hands it.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderItem;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public List<GuiButton> field_146292_n = new ArrayList<>();
    public FontRenderer field_146289_q;
    public RenderItem field_146296_j;
    public int width;
    public int height;

    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146289_q = mc.fontRenderer;
        this.field_146296_j = mc.renderItem;
        this.width = width;
        this.height = height;
        // This stub posts no InitGuiEvent here, unlike Forge's screen, which posts
        // InitGuiEvent.Pre before clearing the buttons and InitGuiEvent.Post after func_73866_w_.
        field_146292_n.clear();
        func_73866_w_();
    }

    public void func_73866_w_() {
    }

    public void func_73876_c() {
    }

    protected void func_146284_a(GuiButton button) throws IOException {
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton button : field_146292_n) {
            button.func_191745_a(field_146297_k, mouseX, mouseY, partialTicks);
        }
    }

    public void func_146276_q_() {
        func_73734_a(0, 0, width, height, 0xC0101010);
    }

    public void func_146283_a(List<String> lines, int x, int y) {
        int width = 0;
        for (String line : lines) {
            width = Math.max(width, field_146289_q.getStringWidth(line));
        }
        int left = Math.min(x + 12, this.width - width - 4);
        int top = y - 12;
        func_73734_a(left - 3, top - 3, left + width + 3, top + lines.size() * 10 + 1, 0xF0100010);
        func_73734_a(left - 2, top - 2, left + width + 2, top + lines.size() * 10, 0xFF2D0A63);
        func_73734_a(left - 1, top - 1, left + width + 1, top + lines.size() * 10 - 1, 0xF0100010);
        for (int i = 0; i < lines.size(); i++) {
            field_146289_q.func_78276_b(lines.get(i), left, top + i * 10, 0xFFFFFF);
        }
    }

    public void func_146279_a(String text, int x, int y) {
        func_146283_a(Collections.singletonList(text), x, y);
    }

    /** A left click: an enabled button under it posts ActionPerformedEvent.Pre, then actionPerformed. */
    public void mouseClicked(int mouseX, int mouseY) throws IOException {
        // This stub plays no press sound and posts no ActionPerformedEvent.Post, unlike Forge's
        // screen, which does both around func_146284_a.
        for (GuiButton button : new ArrayList<>(field_146292_n)) {
            if (button.mousePressed(mouseX, mouseY)
                    && !MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.ActionPerformedEvent.Pre(this, button))) {
                func_146284_a(button);
            }
        }
    }

    /** keyCode is LWJGL's: 2 to 10 for the number keys 1 to 9. */
    public void keyTyped(char typedChar, int keyCode) throws IOException {
    }

    public void onGuiClosed() {
    }
}
