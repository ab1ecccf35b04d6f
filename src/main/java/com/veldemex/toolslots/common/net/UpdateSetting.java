/*
 * Carries one setting change from client to server as a Setting wire id plus an int value. The
 * handler hands apply to func_152344_a and returns null. When the player has toolslots, apply
 * dispatches on the setting and then sends the server's resulting state back with sendState, so
 * the client sees what was actually stored.
 */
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

public class UpdateSetting implements IMessage {
    private int settingId;
    private int value;

    public UpdateSetting() {
    }

    public UpdateSetting(Setting setting, int value) {
        this.settingId = setting.wireId();
        this.value = value;
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        // The id is one byte on the wire, written by writeByte from its low 8 bits, so the current
        // ids 0 and 1 round-trip unchanged.
        settingId = buffer.readByte();
        value = buffer.readInt();
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        buffer.writeByte(settingId);
        buffer.writeInt(value);
    }

    public static class Handler implements IMessageHandler<UpdateSetting, IMessage> {
        @Override
        public IMessage onMessage(UpdateSetting message, MessageContext context) {
            final EntityPlayerMP player = context.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(new Runnable() {
                @Override
                public void run() {
                    apply(player, message);
                }
            });
            return null;
        }

        private static void apply(EntityPlayerMP player, UpdateSetting message) {
            PlayerToolSlots slots = ToolSlotsCapability.of(player);
            if (slots == null) {
                return;
            }
            // An unknown id yields null and matches neither branch, so nothing changes but the
            // state below is still sent.
            Setting setting = Setting.byWireId(message.settingId);
            if (setting == Setting.TOOL_HOTBAR_SLOT) {
                // chooseHotbarSlot returns false for a value outside the hotbar, and that result
                // is ignored here. The client learns the real slot from the state sent at the end.
                slots.chooseHotbarSlot(new EntityPlayerAccess(player), message.value);
            } else if (setting == Setting.AUTO_TOOL_ENABLED) {
                // Any nonzero value counts as on: 2 turns it on, 0 turns it off.
                boolean turnOn = message.value != 0;
                // Captured before setEnabled, because turning off normalizes, clearing the active
                // category and the session these lines read.
                ToolCategory wasActive = slots.activeCategory();
                // Only a turn-off can normalize a session.
                boolean willNormalize = !turnOn && slots.hasActiveSession();
                slots.setEnabled(new EntityPlayerAccess(player), turnOn);
                if (willNormalize) {
                    SessionDiagnostics.normalized(player, wasActive, slots);
                }
                // Logged on every toggle.
                SessionDiagnostics.systemToggled(player, turnOn, slots);
            }
            ToolSlotsNetwork.sendState(player, slots);
        }
    }

}
