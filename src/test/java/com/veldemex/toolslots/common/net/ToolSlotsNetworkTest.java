/*
 * Runs the mod's networking end to end in one process. A Loader given only ToolSlotsMod runs
 * preInit and init against a temporary folder. A server and a client are then built, each with a
 * player named P, and the test keeps each player's PlayerToolSlots. Requests go out through
 * ToolSlotsNetwork, and tick runs the server world's queued tasks before the client's. The tests
 * assert the server's values and that the client's copy ends up matching them, also when a request
 * is refused or unknown.
 */
package com.veldemex.toolslots.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.veldemex.toolslots.ToolSlotsMod;
import com.veldemex.toolslots.common.slots.EntityPlayerAccess;
import com.veldemex.toolslots.common.slots.PlayerToolSlots;
import com.veldemex.toolslots.common.slots.ToolSlotsCapability;

import io.netty.buffer.Unpooled;

import java.util.Collections;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.Loader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** UpdateSetting to the server and SyncState back, through the mod's channel as the loader sets it up. */
public class ToolSlotsNetworkTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MinecraftServer server;
    private Minecraft client;
    private PlayerToolSlots onServer;
    private PlayerToolSlots onClient;

    @Before
    public void connect() throws Exception {
        Loader loader = new Loader(Collections.singletonList(ToolSlotsMod.class.getName()));
        loader.preInit(folder.getRoot());
        loader.init();
        server = new MinecraftServer();
        client = new Minecraft(server);
        server.player = new EntityPlayerMP(server.world, "P");
        client.field_71439_g = new EntityPlayer(server.world.remoteView(), "P");
        onServer = ToolSlotsCapability.of(server.player);
        onClient = ToolSlotsCapability.of(client.field_71439_g);
    }

    /**
     * Server tasks run before client tasks, in the order in which the two sides handle a request
     * and its answer.
     */
    private void tick() {
        server.world.runTasks();
        client.runTasks();
    }

    @Test
    public void theServerDecidesAndItsStateComesBack() {
        ToolSlotsNetwork.requestSetting(Setting.TOOL_HOTBAR_SLOT, 5);
        ToolSlotsNetwork.requestSetting(Setting.AUTO_TOOL_ENABLED, 0);
        tick();
        assertEquals(5, onServer.hotbarSlot());
        assertEquals(5, onClient.hotbarSlot());
        assertFalse(onClient.isEnabled());

        // The client copy is first overwritten locally with position 2 and enabled, so the later
        // asserts prove that the server's answer replaced it with 5 and disabled.
        onClient.applySynchronizedState(2, true);
        ToolSlotsNetwork.requestSetting(Setting.TOOL_HOTBAR_SLOT, 9);
        tick();
        assertEquals("a position off the hotbar is refused and the old one sent back", 5, onClient.hotbarSlot());
        assertFalse(onClient.isEnabled());

        // -1 is neither 0 nor 1, and the asserts show the server takes it as on.
        ToolSlotsNetwork.requestSetting(Setting.AUTO_TOOL_ENABLED, -1);
        tick();
        assertTrue(onServer.isEnabled() && onClient.isEnabled());
    }

    @Test
    public void anUnknownSettingChangesNothingButStillAnswers() {
        // The position is set only on the server copy, so the client can only reach 4 through the
        // server's answer.
        onServer.chooseHotbarSlot(new EntityPlayerAccess(server.player), 4);
        UpdateSetting unknown = new UpdateSetting();
        // The message is read from a buffer holding the byte 9 and the int 1. The server does not
        // know that setting: nothing changes, yet the client still receives the server's state.
        unknown.fromBytes(Unpooled.buffer().writeByte(9).writeInt(1));
        ToolSlotsNetwork.CHANNEL.sendToServer(unknown);
        tick();
        assertEquals(4, onServer.hotbarSlot());
        assertEquals(4, onClient.hotbarSlot());
        assertTrue(onServer.isEnabled());
    }
}
