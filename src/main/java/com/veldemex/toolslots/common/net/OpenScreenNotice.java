package com.veldemex.toolslots.common.net;

import com.veldemex.toolslots.common.ToolCategory;
import com.veldemex.toolslots.common.diagnostic.SessionDiagnostics;
import com.veldemex.toolslots.common.slots.EntityPlayerAccess;
import com.veldemex.toolslots.common.slots.PlayerToolSlots;
import com.veldemex.toolslots.common.slots.ToolSlotsCapability;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Client-to-server notice that a client opened its own inventory; the token is its only payload
 * and goes on the wire as one int.
 */
public class OpenScreenNotice implements IMessage {
    /**
     * Token chosen by the client and echoed back in the answering {@link SyncState}, so the client
     * can match the answer to this notice.
     */
    private int token;

    /**
     * The channel builds the message with this constructor before fromBytes fills in the token.
     */
    public OpenScreenNotice() {
    }

    public OpenScreenNotice(int token) {
        this.token = token;
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        token = buffer.readInt();
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        buffer.writeInt(token);
    }

    public static class Handler implements IMessageHandler<OpenScreenNotice, IMessage> {
        @Override
        public IMessage onMessage(OpenScreenNotice message, MessageContext context) {
            final EntityPlayerMP player = context.getServerHandler().field_147369_b;
            // The work runs in a task that is passed on rather than inline, and the null return
            // below means the channel sends no reply; the answer goes out separately through
            // answerNotice.
            player.func_71121_q().func_152344_a(new Runnable() {
                @Override
                public void run() {
                    normalizeAndAnswer(player, message.token);
                }
            });
            return null;
        }

        /**
         * A client opened its own inventory. Settles any session and ejects blacklisted tools, then
         * answers with the resulting state, echoing the token. The state is settled before the answer
         * is sent, so the answer reflects it.
         */
        private static void normalizeAndAnswer(EntityPlayerMP player, int token) {
            PlayerToolSlots slots = ToolSlotsCapability.of(player);
            // Without the capability nothing is sent, so the client's token is never answered.
            if (slots == null) {
                return;
            }
            EntityPlayerAccess access = new EntityPlayerAccess(player);
            // Captured before normalizing, so the diagnostics can report what was resolved.
            boolean hadSession = slots.hasActiveSession();
            ToolCategory wasActive = slots.activeCategory();
            // Reconcile first so a disturbed session is reported as such rather than as a plain normalization.
            boolean reconciled = slots.reconcileIfDisturbed(access);
            // normalize reconciles again inside restoreSession, but after the call above that
            // finds nothing disturbed, so the session is restored instead.
            int ejected = slots.normalize(access);
            // A reconciled session also had a session, so the else keeps it from being reported
            // twice.
            if (reconciled) {
                SessionDiagnostics.reconciled(player, wasActive, slots);
            } else if (hadSession) {
                SessionDiagnostics.normalized(player, wasActive, slots);
            }
            if (ejected > 0) {
                SessionDiagnostics.ejected(player, ejected, slots);
            }
            ToolSlotsNetwork.answerNotice(player, slots, token);
        }
    }

}
