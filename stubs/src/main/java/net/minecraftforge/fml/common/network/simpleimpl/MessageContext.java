// Stand-in for FML's message context (not the real Forge).
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.network.NetHandlerPlayServer;

public class MessageContext {
    private final NetHandlerPlayServer serverHandler;

    public MessageContext(NetHandlerPlayServer serverHandler) {
        this.serverHandler = serverHandler;
    }

    /** The sending player's connection, for a message received on the server. */
    public NetHandlerPlayServer getServerHandler() {
        return serverHandler;
    }
}
