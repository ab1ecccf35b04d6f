// Stand-in for FML's message context (not the real Forge).
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class MessageContext {
    public final Side side;
    private final NetHandlerPlayServer serverHandler;

    public MessageContext(Side side, NetHandlerPlayServer serverHandler) {
        this.side = side;
        this.serverHandler = serverHandler;
    }

    /** The sending player's connection, for a message received on the server. */
    public NetHandlerPlayServer getServerHandler() {
        return serverHandler;
    }
}
