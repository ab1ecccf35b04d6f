// Stand-in for FML's simple channel (not the real Forge): a message is written to a netty ByteBuf,
// discriminator first, then read into a new instance on the other side and handed to the handler
// registered for that side; a handler's reply goes back the same way.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    private final String name;
    private final Map<Integer, Registration> byDiscriminator = new HashMap<>();
    private final Map<Class<?>, Integer> discriminators = new HashMap<>();

    public SimpleNetworkWrapper(String name) {
        this.name = name;
    }

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> type, int discriminator, Side side) {
        try {
            byDiscriminator.put(discriminator, new Registration(type, handler.getDeclaredConstructor().newInstance(), side));
        } catch (ReflectiveOperationException failure) {
            throw new IllegalArgumentException("Channel " + name + " cannot build " + handler, failure);
        }
        discriminators.put(type, discriminator);
    }

    /** From the client to the integrated server, as its player. */
    public void sendToServer(IMessage message) {
        // Runs the server handler at once in this process, unlike Forge, which sends a packet and
        // handles it later on a network thread.
        receive(encode(message), Side.SERVER, Minecraft.func_71410_x().server.player);
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        // Runs the client handler at once in this call, whereas Forge sends a packet to that
        // player's client.
        receive(encode(message), Side.CLIENT, player);
    }

    private ByteBuf encode(IMessage message) {
        Integer discriminator = discriminators.get(message.getClass());
        if (discriminator == null) {
            throw new IllegalArgumentException(message.getClass() + " is not registered on channel " + name);
        }
        ByteBuf buffer = Unpooled.buffer();
        buffer.writeByte(discriminator);
        message.toBytes(buffer);
        return buffer;
    }

    @SuppressWarnings("unchecked")
    private void receive(ByteBuf buffer, Side side, EntityPlayerMP player) {
        Registration registration = byDiscriminator.get((int) buffer.readByte());
        if (registration == null || registration.side != side) {
            return;
        }
        IMessage message;
        try {
            message = registration.type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException failure) {
            throw new IllegalStateException("Channel " + name + " cannot build " + registration.type, failure);
        }
        message.fromBytes(buffer);
        IMessage reply = ((IMessageHandler<IMessage, IMessage>) registration.handler)
                .onMessage(message, new MessageContext(side == Side.SERVER ? player.connection : null));
        if (reply != null && side == Side.SERVER) {
            sendTo(reply, player);
        } else if (reply != null) {
            sendToServer(reply);
        }
    }

    private static final class Registration {
        private final Class<? extends IMessage> type;
        private final IMessageHandler<?, ?> handler;
        private final Side side;

        Registration(Class<? extends IMessage> type, IMessageHandler<?, ?> handler, Side side) {
            this.type = type;
            this.handler = handler;
            this.side = side;
        }
    }
}
