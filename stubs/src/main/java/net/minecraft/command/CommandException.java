// Stand-in for Minecraft's command failure (not the real game): the message is a lang key or
// plain text, shown to the sender.
package net.minecraft.command;

public class CommandException extends Exception {
    private final Object[] errorObjects;

    public CommandException(String message, Object... errorObjects) {
        super(message);
        this.errorObjects = errorObjects;
    }

    public Object[] getErrorObjects() {
        return errorObjects;
    }
}
