// Stand-in for FML's message handler interface (not the real Forge).
package net.minecraftforge.fml.common.network.simpleimpl;

public interface IMessageHandler<REQ extends IMessage, REPLY extends IMessage> {
    /** @return a reply for the sender, or null */
    REPLY onMessage(REQ message, MessageContext context);
}
