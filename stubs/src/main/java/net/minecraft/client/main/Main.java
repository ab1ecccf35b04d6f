// Stand-in for Minecraft's client launcher (not the real game): loads the mods named on the
// command line, starts the integrated server with a flat empty world, logs the player in and plays
// the actions read from standard input, one line each ("a ; b" runs several), one tick after each
// line. The README lists the actions.
package net.minecraft.client.main;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerDestroyItemEvent;
import net.minecraftforge.event.entity.player.PlayerDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerChangedDimensionEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerLoggedInEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerLoggedOutEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerRespawnEvent;

public final class Main {
    private final File gameDir;
    private final String username;
    private final MinecraftServer server = new MinecraftServer();
    private final WorldServer world = server.world;
    private final World clientWorld = world.remoteView();
    private final Minecraft mc = new Minecraft(server);
    private int dimension;

    private Main(File gameDir, String username) {
        this.gameDir = gameDir;
        this.username = username;
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        File gameDir = new File(".");
        String username = "Player";
        List<String> mods = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            // Any argument other than these two options names a mod to load; the real launcher
            // finds mods in the game directory's mods folder.
            if (args[i].equals("--gameDir") && i + 1 < args.length) {
                gameDir = new File(args[++i]);
            } else if (args[i].equals("--username") && i + 1 < args.length) {
                username = args[++i];
            } else {
                mods.add(args[i]);
            }
        }
        Loader loader = new Loader(mods);
        Main game = new Main(gameDir, username);
        loader.preInit(gameDir);
        loader.init();
        loader.serverStarting(game.server);
        game.login();
        game.play(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    private void play(BufferedReader input) throws Exception {
        for (String line; (line = input.readLine()) != null; ) {
            for (String action : line.split(";")) {
                String words = action.trim();
                if (words.equals("quit")) {
                    quit();
                    return;
                }
                if (!words.isEmpty()) {
                    try {
                        act(action.replaceFirst("^\\s+", ""), words.split("\\s+"));
                    } catch (Exception failure) {
                        System.out.println("[game] " + words + " failed: " + failure);
                    }
                    printDrops();
                }
            }
            tick();
        }
        quit();
    }

    private void act(String action, String[] w) throws Exception {
        EntityPlayerMP player = server.player;
        switch (w[0]) {
            case "tab":
                System.out.println("[tab] " + String.join(" ", server.tabComplete(player, action.substring(3).replaceFirst("^\\s*/", ""))));
                break;
            case "op":
            case "deop":
                // Sets the permission level on the entity only; a real server records operators in
                // its op list.
                player.permissionLevel = w[0].equals("op") ? 4 : 0;
                System.out.println("[server] " + username + (w[0].equals("op") ? " is an operator" : " is no operator"));
                break;
            case "gamerule":
                world.func_82736_K().setOrCreateGameRule(w[1], w[2]);
                System.out.println("[server] game rule " + w[1] + " = " + w[2]);
                break;
            case "block":
                Block block = Blocks.byName(w[4]);
                if (block == null) {
                    throw new IllegalArgumentException("no block " + w[4]);
                }
                world.setBlockState(new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])), block.getDefaultState());
                break;
            case "look":
                for (Entity looking : new Entity[] {player, mc.field_71439_g}) {
                    Vec3d eyes = looking.func_174824_e(1.0F);
                    double dx = Integer.parseInt(w[1]) + 0.5D - eyes.field_72450_a;
                    double dy = Integer.parseInt(w[2]) + 0.5D - eyes.field_72448_b;
                    double dz = Integer.parseInt(w[3]) + 0.5D - eyes.field_72449_c;
                    double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    looking.look = new Vec3d(dx / length, dy / length, dz / length);
                }
                break;
            case "hit":
                hit(player);
                break;
            case "give":
                give(player, w);
                break;
            case "select":
                int position = Integer.parseInt(w[1]) - 1;
                if (position < 0 || position >= InventoryPlayer.func_70451_h()) {
                    throw new IllegalArgumentException("the hotbar positions are 1 to 9");
                }
                // Both sides change directly; a real client sends the new held slot to the server
                // in a packet.
                player.field_71071_by.field_70461_c = position;
                mc.field_71439_g.field_71071_by.field_70461_c = position;
                break;
            case "drop":
                toss(player);
                break;
            case "wear":
                // Breaks the held item at once, whatever its durability; in the game a tool breaks
                // only when its damage runs out.
                ItemStack held = player.field_71071_by.getCurrentItem();
                if (!held.func_190926_b()) {
                    player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, ItemStack.field_190927_a);
                    System.out.println("[game] " + held.getDisplayName() + " broke");
                    MinecraftForge.EVENT_BUS.post(new PlayerDestroyItemEvent(player));
                }
                break;
            case "inventory":
                closeScreen();
                mc.displayGuiScreen(new GuiInventory(mc.field_71439_g));
                break;
            case "click":
            case "shift-click":
                click(Integer.parseInt(w[1]), Integer.parseInt(w[2]), w[0].equals("shift-click"));
                break;
            case "move":
                mc.mouseX = Integer.parseInt(w[1]);
                mc.mouseY = Integer.parseInt(w[2]);
                break;
            case "key":
                if (screen() != null && !MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.KeyboardInputEvent.Pre(screen()))) {
                    screen().keyTyped(w[1].charAt(0), Integer.parseInt(w[1]) + 1);
                }
                break;
            case "close":
                closeScreen();
                break;
            case "draw":
                draw(new File(w[1]).isAbsolute() ? new File(w[1]) : new File(gameDir, w[1]));
                break;
            case "show":
                show();
                break;
            case "die":
                die(player);
                break;
            case "travel":
                closeScreen();
                // Only the counter flips between 0 and -1 and a new client player is made; the
                // server player stays in the same world, where a real change of dimension moves it
                // to another.
                dimension = dimension == 0 ? -1 : 0;
                MinecraftForge.EVENT_BUS.post(new PlayerChangedDimensionEvent(player));
                newClientPlayer();
                System.out.println("[game] " + username + " travelled to dimension " + dimension);
                break;
            case "save":
                save(player);
                break;
            default:
                if (!w[0].startsWith("/")) {
                    throw new IllegalArgumentException("unknown action");
                }
                server.executeCommand(player, action.trim().substring(1));
        }
    }

    private void login() throws Exception {
        EntityPlayerMP player = newServerPlayer();
        File data = playerFile();
        if (data.exists()) {
            try (DataInputStream in = new DataInputStream(new FileInputStream(data))) {
                player.readFromNBT(NBTTagCompound.read(in));
            }
        }
        server.player = player;
        MinecraftForge.EVENT_BUS.post(new PlayerLoggedInEvent(player));
        newClientPlayer();
        System.out.println("[server] " + username + " joined the game");
        tick();
    }

    private void quit() throws Exception {
        MinecraftForge.EVENT_BUS.post(new PlayerLoggedOutEvent(server.player));
        save(server.player);
        System.out.println("[server] " + username + " left the game");
    }

    /** The server's scheduled tasks, the sync of inventory, cursor and open container to the client, then the client's tasks and the screen's update. */
    private void tick() {
        world.runTasks();
        EntityPlayerMP player = server.player;
        EntityPlayer client = mc.field_71439_g;
        client.field_71071_by.copyFrom(player.field_71071_by);
        List<Slot> from = player.openContainer.field_75151_b;
        List<Slot> to = client.openContainer.field_75151_b;
        // Slot contents reach the client by direct copy here, not by packets as in the game; they
        // are copied only when both containers have the same number of slots, so otherwise the
        // client's open container keeps its own contents.
        if (from.size() == to.size()) {
            for (int i = 0; i < from.size(); i++) {
                to.get(i).func_75215_d(from.get(i).func_75211_c().func_77946_l());
            }
        }
        mc.runTasks();
        if (screen() != null) {
            screen().func_73876_c();
        }
    }

    private EntityPlayerMP newServerPlayer() {
        EntityPlayerMP player = new EntityPlayerMP(world, username);
        // Every new server player, at login and respawn, starts at 0.5, 64, 0.5; the game uses the
        // world's spawn point or the player's bed.
        player.field_70165_t = 0.5D;
        player.field_70163_u = 64.0D;
        player.field_70161_v = 0.5D;
        return player;
    }

    /** The client's own player entity, made anew on login, respawn and dimension change. */
    private void newClientPlayer() {
        EntityPlayer server = this.server.player;
        EntityPlayer client = new EntityPlayer(clientWorld, username);
        client.field_70165_t = server.field_70165_t;
        client.field_70163_u = server.field_70163_u;
        client.field_70161_v = server.field_70161_v;
        client.look = server.look;
        mc.field_71439_g = client;
    }

    private GuiScreen screen() {
        return mc.currentScreen;
    }

    private void closeScreen() {
        if (screen() != null) {
            mc.displayGuiScreen(null);
            server.player.closeContainer();
        }
    }

    private void hit(EntityPlayerMP player) {
        double reach = player.func_110148_a(EntityPlayer.REACH_DISTANCE).func_111126_e();
        Vec3d eyes = player.func_174824_e(1.0F);
        Vec3d look = player.func_70676_i(1.0F);
        RayTraceResult hit = world.func_147447_a(eyes, new Vec3d(eyes.field_72450_a + look.field_72450_a * reach,
                eyes.field_72448_b + look.field_72448_b * reach, eyes.field_72449_c + look.field_72449_c * reach), false, false, false);
        if (hit == null) {
            System.out.println("[game] no block within reach");
            return;
        }
        System.out.println("[game] hit " + world.func_180495_p(hit.func_178782_a()).func_177230_c().getRegistryName() + " at " + hit.func_178782_a());
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, hit.func_178782_a()));
    }

    private void give(EntityPlayerMP player, String[] w) {
        Item item = Items.byName(w[1]);
        if (item == null) {
            throw new IllegalArgumentException("no item " + w[1]);
        }
        ItemStack stack = new ItemStack(item, w.length > 2 && w[2].matches("\\d+") ? Integer.parseInt(w[2]) : 1);
        if (w[w.length - 1].equals("vanishing")) {
            NBTTagCompound enchantments = new NBTTagCompound();
            enchantments.func_74768_a(EnchantmentHelper.VANISHING_CURSE, 1);
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74782_a("ench", enchantments);
            stack.setTagCompound(tag);
        }
        if (!player.field_71071_by.func_70441_a(stack)) {
            player.func_146097_a(stack, false, false);
        }
    }

    /** Q: one item of the held stack leaves the inventory, then ItemTossEvent; it lands unless cancelled. */
    private void toss(EntityPlayerMP player) {
        InventoryPlayer inventory = player.field_71071_by;
        ItemStack held = inventory.getCurrentItem();
        if (held.func_190926_b()) {
            return;
        }
        ItemStack thrown = held.splitStack(1);
        if (held.func_190926_b()) {
            inventory.func_70299_a(inventory.field_70461_c, ItemStack.field_190927_a);
        }
        EntityItem item = new EntityItem(world, player.field_70165_t, player.field_70163_u + 1.32D, player.field_70161_v, thrown);
        if (!MinecraftForge.EVENT_BUS.post(new ItemTossEvent(player))) {
            world.spawnEntity(item);
        }
    }

    private void click(int x, int y, boolean shift) throws Exception {
        GuiScreen screen = screen();
        mc.mouseX = x;
        mc.mouseY = y;
        if (screen == null || MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.MouseInputEvent.Pre(screen))) {
            return;
        }
        mc.shiftDown = shift;
        try {
            screen.mouseClicked(x, y);
        } finally {
            mc.shiftDown = false;
        }
    }

    /** Death: LivingDeathEvent, the inventory's drops (none with keepInventory) through PlayerDropsEvent, then a new player entity, Clone and respawn. */
    private void die(EntityPlayerMP old) {
        closeScreen();
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(old));
        boolean keepInventory = world.func_82736_K().func_82766_b("keepInventory");
        List<EntityItem> drops = new ArrayList<>();
        for (int i = 0; i < InventoryPlayer.SIZE && !keepInventory; i++) {
            ItemStack stack = old.field_71071_by.func_70301_a(i);
            old.field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
            if (!stack.func_190926_b() && !EnchantmentHelper.func_190939_c(stack)) {
                drops.add(new EntityItem(world, old.field_70165_t, old.field_70163_u, old.field_70161_v, stack));
            }
        }
        if (!MinecraftForge.EVENT_BUS.post(new PlayerDropsEvent(old, drops))) {
            drops.forEach(world::spawnEntity);
        }
        old.field_70128_L = true;
        System.out.println("[game] " + username + " died");
        printDrops();
        EntityPlayerMP respawned = newServerPlayer();
        if (keepInventory) {
            respawned.field_71071_by.copyFrom(old.field_71071_by);
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, old));
        server.player = respawned;
        MinecraftForge.EVENT_BUS.post(new PlayerRespawnEvent(respawned));
        newClientPlayer();
        System.out.println("[game] " + username + " respawned");
    }

    private void save(EntityPlayerMP player) throws Exception {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.SaveToFile(player));
        File file = playerFile();
        file.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            player.writeToNBT().write(out);
        }
        System.out.println("[server] saved " + username);
    }

    private File playerFile() {
        // Named by username; the game keys player files by UUID.
        return new File(new File(gameDir, "playerdata"), username + ".dat");
    }

    private void printDrops() {
        for (Entity entity : world.spawned) {
            System.out.println("[drop] " + entity);
        }
        world.spawned.clear();
    }

    /** What the player sees: hotbar, inventory, cursor, and the open screen's buttons and slots (at their centres). */
    private void show() {
        InventoryPlayer inventory = mc.field_71439_g.field_71071_by;
        StringBuilder hotbar = new StringBuilder("[hotbar]");
        StringBuilder main = new StringBuilder("[inventory]");
        for (int i = 0; i < InventoryPlayer.SIZE; i++) {
            if (i < InventoryPlayer.func_70451_h()) {
                hotbar.append(' ').append(i + 1).append('=').append(inventory.func_70301_a(i)).append(i < 8 ? "," : "");
            } else if (!inventory.func_70301_a(i).func_190926_b()) {
                main.append(' ').append(i).append('=').append(inventory.func_70301_a(i));
            }
        }
        System.out.println(hotbar + " (selected " + (inventory.field_70461_c + 1) + ")");
        System.out.println(main);
        System.out.println("[cursor] " + inventory.getItemStack());
        GuiScreen screen = screen();
        System.out.println("[screen] " + (screen == null ? "none" : screen.getClass().getSimpleName()));
        if (screen == null) {
            return;
        }
        for (GuiButton button : screen.field_146292_n) {
            System.out.printf("[button] %d \"%s\" at %d,%d size %dx%d %s%s%n", button.field_146127_k, button.field_146126_j,
                    button.field_146128_h, button.field_146129_i, button.field_146120_f, button.field_146121_g,
                    button.field_146124_l ? "enabled" : "disabled", button.field_146125_m ? "" : " hidden");
        }
        if (screen instanceof GuiContainer) {
            GuiContainer gui = (GuiContainer) screen;
            for (Slot slot : gui.field_147002_h.field_75151_b) {
                System.out.printf("[slot] %d at %d,%d: %s%n", slot.field_75222_d, gui.getGuiLeft() + slot.field_75223_e + 8,
                        gui.getGuiTop() + slot.field_75221_f + 8, slot.func_75211_c());
            }
        }
    }

    /** Paints the HUD's hotbar and the open screen at twice the scaled size into a PNG. */
    private void draw(File file) throws Exception {
        BufferedImage image = new BufferedImage(Minecraft.WIDTH * 2, Minecraft.HEIGHT * 2, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.scale(2, 2);
        graphics.setColor(new Color(0x7BA4D8));
        graphics.fillRect(0, 0, Minecraft.WIDTH, Minecraft.HEIGHT);
        mc.graphics = graphics;
        try {
            InventoryPlayer inventory = mc.field_71439_g.field_71071_by;
            int left = Minecraft.WIDTH / 2 - 91;
            // The hotbar is flat fills; the game draws it from its widgets texture.
            Gui.func_73734_a(left, Minecraft.HEIGHT - 22, left + 182, Minecraft.HEIGHT, 0xFF303030);
            for (int i = 0; i < InventoryPlayer.func_70451_h(); i++) {
                int x = left + 3 + i * 20;
                Gui.func_73734_a(x - 2, Minecraft.HEIGHT - 21, x + 18, Minecraft.HEIGHT - 1, i == inventory.field_70461_c ? 0xFFE0E0E0 : 0xFF8B8B8B);
                mc.renderItem.func_175042_a(inventory.func_70301_a(i), x, Minecraft.HEIGHT - 19);
                mc.renderItem.renderItemOverlays(inventory.func_70301_a(i), x, Minecraft.HEIGHT - 19);
            }
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.HOTBAR));
            GuiScreen screen = screen();
            if (screen != null && !MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.DrawScreenEvent.Pre(screen, mc.mouseX, mc.mouseY))) {
                screen.func_73863_a(mc.mouseX, mc.mouseY, 0.0F);
                MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.DrawScreenEvent.Post(screen, mc.mouseX, mc.mouseY));
            }
        } finally {
            mc.graphics = null;
            graphics.dispose();
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        System.out.println("[draw] " + file);
    }
}
