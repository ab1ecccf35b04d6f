package com.veldemex.toolslots.common.net;

import com.veldemex.toolslots.common.slots.PlayerToolSlots;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Thin facade over the mod's simple network channel.
 */
public final class ToolSlotsNetwork {
    /**
     * Both sides must open the channel under the same name.
     */
    static final SimpleNetworkWrapper CHANNEL = NetworkRegistry.INSTANCE.newSimpleChannel("toolslots");

    /**
     * These discriminators are part of the wire format; each message needs the same id on both
     * sides, so changing or reusing one breaks compatibility.
     */
    private static final int ID_OPEN_SCREEN_REQUEST = 0;
    private static final int ID_UPDATE_SETTING = 1;
    private static final int ID_SYNC_STATE = 2;
    private static final int ID_OPEN_SCREEN_NOTICE = 3;

    private ToolSlotsNetwork() {
    }

    /**
     * The side is where the handler runs: SERVER for the three client-sent messages, CLIENT for
     * SyncState. Register before anything is sent.
     */
    public static void register() {
        CHANNEL.registerMessage(OpenScreenRequest.Handler.class, OpenScreenRequest.class, ID_OPEN_SCREEN_REQUEST, Side.SERVER);
        CHANNEL.registerMessage(UpdateSetting.Handler.class, UpdateSetting.class, ID_UPDATE_SETTING, Side.SERVER);
        CHANNEL.registerMessage(SyncState.Handler.class, SyncState.class, ID_SYNC_STATE, Side.CLIENT);
        CHANNEL.registerMessage(OpenScreenNotice.Handler.class, OpenScreenNotice.class, ID_OPEN_SCREEN_NOTICE, Side.SERVER);
    }

    public static void requestToolSlotsScreen() {
        CHANNEL.sendToServer(new OpenScreenRequest());
    }

    public static void requestSetting(Setting setting, int value) {
        CHANNEL.sendToServer(new UpdateSetting(setting, value));
    }

    /**
     * Tells the server this client opened its own inventory; the server settles any session and
     * answers with a {@link SyncState}.
     *
     * @param token the client's token for this notice; the answer echoes it
     */
    public static void noticeOwnInventoryOpened(int token) {
        CHANNEL.sendToServer(new OpenScreenNotice(token));
    }

    /**
     * Unsolicited push; the echoed token is SyncState.UNSOLICITED.
     */
    public static void sendState(EntityPlayerMP player, PlayerToolSlots slots) {
        CHANNEL.sendTo(new SyncState(slots), player);
    }

    /** Sends the answer only to the player who sent the notice. */
    public static void answerNotice(EntityPlayerMP player, PlayerToolSlots slots, int token) {
        CHANNEL.sendTo(new SyncState(slots, token), player);
    }
}
