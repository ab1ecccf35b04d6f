// Stand-in for FML's message interface (not the real Forge).
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;

public interface IMessage {
    void fromBytes(ByteBuf buffer);

    void toBytes(ByteBuf buffer);
}
