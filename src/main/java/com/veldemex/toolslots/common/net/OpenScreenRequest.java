/*
 * Carries a client's request to open the toolslots screen and has no payload. On the server, the
 * handler passes the work as a Runnable to func_152344_a of the player's func_71121_q() and
 * returns null, so no reply is sent. The task stops if field_70128_L is set. Otherwise it marks
 * the player's PlayerToolSlots so their next returnLastToolIfSlotEmpty call does nothing, then
 * opens the TOOL_SLOTS gui through ToolSlotsMod.instance.
 */
package com.veldemex.toolslots.common.net;

import com.veldemex.toolslots.ToolSlotsMod;
import com.veldemex.toolslots.common.container.ToolSlotsGuiHandler;
import com.veldemex.toolslots.common.slots.PlayerToolSlots;
import com.veldemex.toolslots.common.slots.ToolSlotsCapability;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class OpenScreenRequest implements IMessage {
    /**
     * Both sides treat the body as zero bytes, so fromBytes and toBytes stay empty as a pair.
     */
    @Override
    public void fromBytes(ByteBuf buffer) {
    }

    @Override
    public void toBytes(ByteBuf buffer) {
    }

    public static class Handler implements IMessageHandler<OpenScreenRequest, IMessage> {
        @Override
        public IMessage onMessage(OpenScreenRequest message, MessageContext context) {
            final EntityPlayerMP player = context.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(new Runnable() {
                @Override
                public void run() {
                    // The player may have died between the request and this task.
                    if (player.field_70128_L) {
                        return;
                    }
                    PlayerToolSlots slots = ToolSlotsCapability.of(player);
                    // A player without the capability still gets the screen; only the suppression
                    // is skipped.
                    if (slots != null) {
                        // This open comes from the mod itself, so the next last-tool return is skipped.
                        slots.suppressNextReturn();
                    }
                    // The three coordinates are passed as zero.
                    player.openGui(ToolSlotsMod.instance, ToolSlotsGuiHandler.TOOL_SLOTS, player.field_70170_p, 0, 0, 0);
                }
            });
            return null;
        }
    }
}
