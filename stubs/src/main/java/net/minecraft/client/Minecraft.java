// Stand-in for Minecraft's client (not the real game): its player and world, the open screen,
// the mouse, the tasks queued for the next client tick, and the image the screen paints into
// while it is drawn. It talks to the integrated server in the same process.
package net.minecraft.client;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.ClickType;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    /** The screen in scaled pixels. */
    public static final int WIDTH = 480;
    public static final int HEIGHT = 270;

    private static Minecraft instance;

    public final MinecraftServer server;
    public EntityPlayer field_71439_g;
    public GuiScreen currentScreen;
    public final GameSettings field_71474_y = new GameSettings();
    public final FontRenderer fontRenderer = new FontRenderer();
    public final RenderItem renderItem = new RenderItem();
    private final TextureManager textureManager = new TextureManager();
    private final List<Runnable> tasks = new ArrayList<>();
    /** Where drawing goes, while a frame is drawn. */
    public Graphics2D graphics;
    public int mouseX;
    public int mouseY;
    public boolean shiftDown;

    public Minecraft(MinecraftServer server) {
        this.server = server;
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public void func_152344_a(Runnable task) {
        tasks.add(task);
    }

    /** Runs the queued tasks; the ones they queue wait for the next tick. */
    public void runTasks() {
        List<Runnable> due = new ArrayList<>(tasks);
        tasks.clear();
        due.forEach(Runnable::run);
    }

    /** Posts GuiOpenEvent, closes the old screen, then inits the new one and posts InitGuiEvent.Post. */
    public void displayGuiScreen(GuiScreen screen) {
        GuiOpenEvent event = new GuiOpenEvent(screen);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        if (currentScreen != null) {
            currentScreen.onGuiClosed();
        }
        currentScreen = event.getGui();
        if (currentScreen != null) {
            currentScreen.setWorldAndResolution(this, WIDTH, HEIGHT);
            MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(currentScreen, currentScreen.field_146292_n));
        }
    }

    /** A slot click, sent to the container the server has open for this client's player. */
    public void windowClick(int slotId, int button, ClickType type) {
        EntityPlayerMP player = server.player;
        player.openContainer.func_184996_a(slotId, button, type, player);
    }
}
