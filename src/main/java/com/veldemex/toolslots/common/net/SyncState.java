/*
 * Carries the server's toolslot settings to one client: the chosen hotbar slot, the enabled flag
 * and a token. A plain push uses UNSOLICITED as the token, while an answer echoes the token of the
 * notice it answers. On receipt, the three values go unchanged to the proxy's
 * applySynchronizedState.
 */
package com.veldemex.toolslots.common.net;

import com.veldemex.toolslots.ToolSlotsMod;
import com.veldemex.toolslots.common.slots.PlayerToolSlots;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class SyncState implements IMessage {
    /** A push that answers no notice, carrying no token for the client to match. */
    public static final int UNSOLICITED = 0;

    private int hotbarSlot;
    private int echoedToken;
    private boolean enabled;

    public SyncState() {
    }

    public SyncState(PlayerToolSlots slots) {
        this(slots, UNSOLICITED);
    }

    public SyncState(PlayerToolSlots slots, int echoedToken) {
        this.hotbarSlot = slots.hotbarSlot();
        this.enabled = slots.isEnabled();
        this.echoedToken = echoedToken;
    }

    /**
     * Reads in the same order toBytes writes: int slot, boolean flag, int token, 9 bytes in all.
     * Reordering one side alone would misread every later field.
     */
    @Override
    public void fromBytes(ByteBuf buffer) {
        hotbarSlot = buffer.readInt();
        enabled = buffer.readBoolean();
        echoedToken = buffer.readInt();
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        buffer.writeInt(hotbarSlot);
        buffer.writeBoolean(enabled);
        buffer.writeInt(echoedToken);
    }

    public static class Handler implements IMessageHandler<SyncState, IMessage> {
        @Override
        public IMessage onMessage(SyncState message, MessageContext context) {
            ToolSlotsMod.proxy.applySynchronizedState(message.hotbarSlot, message.enabled, message.echoedToken);
            return null;
        }
    }
}
