// Stand-in for Minecraft's command base class (not the real game).
package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public abstract class CommandBase {
    public abstract String func_71517_b();

    public abstract String func_71518_a(ICommandSender sender);

    public abstract void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException;

    /** Operators (level 2) by default. */
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        // The level is fixed at 2 here, while the game asks getRequiredPermissionLevel, which
        // defaults to 4.
        return sender.func_70003_b(2, func_71517_b());
    }

    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos targetPos) {
        return new ArrayList<>();
    }

    public static EntityPlayerMP func_71521_c(ICommandSender sender) throws CommandException {
        if (sender instanceof EntityPlayerMP) {
            return (EntityPlayerMP) sender;
        }
        // The game throws PlayerNotFoundException, a CommandException subclass, with this key.
        throw new CommandException("commands.generic.player.unspecified");
    }

    /** The options that start with the last argument, ignoring case. */
    public static List<String> func_71530_a(String[] args, String... options) {
        String last = args[args.length - 1].toLowerCase(Locale.ROOT);
        List<String> matching = new ArrayList<>();
        for (String option : options) {
            if (option.toLowerCase(Locale.ROOT).startsWith(last)) {
                matching.add(option);
            }
        }
        return matching;
    }
}
