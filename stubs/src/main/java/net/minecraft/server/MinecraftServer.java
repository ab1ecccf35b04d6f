// Stand-in for Minecraft's integrated server (not the real game): a flat empty world, the one
// player, and the commands the mods register.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.resources.I18n;
import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.WorldServer;

public class MinecraftServer {
    public final WorldServer world = new WorldServer();
    public final Map<String, CommandBase> commands = new TreeMap<>();
    public EntityPlayerMP player;

    /** Runs "NAME args..." (without the slash) for the sender; failures go to its chat. */
    public void executeCommand(EntityPlayerMP sender, String line) {
        String[] words = line.trim().split("\\s+");
        CommandBase command = commands.get(words[0]);
        try {
            if (command == null) {
                throw new CommandException("Unknown command: " + words[0]);
            }
            if (!command.func_184882_a(this, sender)) {
                throw new CommandException("commands.generic.permission");
            }
            command.func_184881_a(this, sender, Arrays.copyOfRange(words, 1, words.length));
        } catch (WrongUsageException usage) {
            sender.func_145747_a(new TextComponentString(I18n.func_135052_a("commands.generic.usage",
                    I18n.func_135052_a(usage.getMessage(), usage.getErrorObjects()))));
        } catch (CommandException failure) {
            sender.func_145747_a(new TextComponentString(I18n.func_135052_a(failure.getMessage(), failure.getErrorObjects())));
        }
    }

    /** Completions for the last word of "NAME args..."; the first word completes command names. */
    public List<String> tabComplete(EntityPlayerMP sender, String line) {
        String[] words = line.split(" ", -1);
        if (words.length == 1) {
            return CommandBase.func_71530_a(words, commands.keySet().toArray(new String[0]));
        }
        CommandBase command = commands.get(words[0]);
        if (command == null || !command.func_184882_a(this, sender)) {
            return new ArrayList<>();
        }
        return command.func_184883_a(this, sender, Arrays.copyOfRange(words, 1, words.length), null);
    }
}
