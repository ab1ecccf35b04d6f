// Stand-in for Minecraft's usage error (not the real game): shown as "Usage: ...".
package net.minecraft.command;

public class WrongUsageException extends CommandException {
    public WrongUsageException(String usage, Object... errorObjects) {
        super(usage, errorObjects);
    }
}
