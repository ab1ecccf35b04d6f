package com.veldemex.toolslots.common.command;

import com.veldemex.toolslots.common.ToolCategory;
import com.veldemex.toolslots.common.classify.BlockCategoryResolver;
import com.veldemex.toolslots.common.classify.Classification;
import com.veldemex.toolslots.common.config.ToolSlotsConfig;
import com.veldemex.toolslots.common.diagnostic.SessionDiagnostics;
import com.veldemex.toolslots.common.net.ToolSlotsNetwork;
import com.veldemex.toolslots.common.slots.EntityPlayerAccess;
import com.veldemex.toolslots.common.slots.PlayerToolSlots;
import com.veldemex.toolslots.common.slots.ToolSlotsCapability;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentString;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * {@code /toolslots} with three sub-commands:
 *
 * <ul>
 *   <li>{@code inspect} &ndash; which category the block you are looking at
 *       belongs to, and why. A block the mod does not swap for says so explicitly.</li>
 *
 *   <li>{@code reload} &ndash; re-reads the configuration without a restart.
 *       Gated to operators.</li>
 *
 *   <li>{@code toggle [on|off]} &ndash; turns automatic tool swapping on or off;
 *       without an argument it flips the current state.</li>
 * </ul>
 *
 * <p>All messages are plain English rather than lang keys.
 */
public final class ToolSlotsCommand extends CommandBase
{
    private final static Logger LOGGER = LogManager.getLogger("Tool Slots");

    private final static String NAME = "toolslots";

    /** "let anyone run me" for the non-operator sub-commands. */
    private final static int ANYONE = -1;

    /**
     * Sub-commands and who may run each, so tab-completion and permission
     * checks share one list.
     */
    private enum Sub
    {
        INSPECT("inspect", ANYONE),
        /**
         * Reload needs permission level 2.
         */
        RELOAD("reload", 2),
        TOGGLE("toggle", ANYONE);

        private final String name;

        /** {@link #ANYONE} or a permission level. */
        private final int level;

        Sub (final String name, final int level)
        {
            this.name = name;
            this.level = level;
        }

        boolean permits (final ICommandSender sender)
        {
            // ANYONE short-circuits, so the sender is only asked about levels that are set.
            return level == ANYONE || sender.func_70003_b(level, NAME);
        }

        static Sub byName (final String argument)
        {
            for (final Sub sub : values())
            {
                // Matched ignoring case, so "Reload" works. An argument that matches no name gives
                // null.
                if (sub.name.equalsIgnoreCase(argument))
                {
                    return sub;
                }
            }
            return null;
        }
    }

    /**
     * Built from the Sub names, so renaming a sub-command updates the usage text too.
     */
    private final static String USAGE = "/" + NAME + " <" + Sub.INSPECT.name
            + "|" + Sub.RELOAD.name + "|" + Sub.TOGGLE.name + " [on|off]>";

    private final static String ON = "on";

    private final static String OFF = "off";

    @Override
    public String func_71517_b ()
    {
        return NAME;
    }

    @Override
    public String func_71518_a (final ICommandSender sender)
    {
        return USAGE;
    }

    /**
     * Anyone may run the command; each sub-command checks its own permission level.
     */
    @Override
    public boolean func_184882_a (final MinecraftServer server, final ICommandSender sender)
    {
        // Always true, so every sender reaches execute, where each sub-command applies its own
        // check.
        return true;
    }

    /**
     * Tab-completion: permitted sub-commands on the first word, on/off after {@code toggle}.
     */
    @Override
    public List<String> func_184883_a (final MinecraftServer server, final ICommandSender sender,
                                     final String[] args, final BlockPos target)
    {
        if (args.length == 1)
        {
            final List<String> allowed = new ArrayList<String>();
            for (final Sub sub : Sub.values())
            {
                if (sub.permits(sender))
                {
                    allowed.add(sub.name);
                }
            }
            // Only permitted sub-commands are offered, so a non-operator never sees reload.
            return func_71530_a(args, allowed.toArray(new String[0]));
        }

        // Completion for on/off also requires permission for toggle.
        if (args.length == 2 && Sub.byName(args[0]) == Sub.TOGGLE
                && Sub.TOGGLE.permits(sender))
        {
            return func_71530_a(args, new String[] { ON, OFF });
        }

        return Collections.emptyList();
    }

    @Override
    public void func_184881_a (final MinecraftServer server, final ICommandSender sender,
                             final String[] args)
            throws CommandException
    {
        // No arguments, or an unknown first word, gives null and the usage message.
        final Sub sub = args.length >= 1 ? Sub.byName(args[0]) : null;

        if (sub == null)
        {
            throw new WrongUsageException(USAGE);
        }

        // Permission is checked before trailing arguments, so a non-operator gets the permission
        // error even for a malformed reload.
        if (!sub.permits(sender))
        {
            // The vanilla permission message.
            throw new CommandException("commands.generic.permission");
        }

        switch (sub)
        {
            case INSPECT:
                requireNoArgument(args);
                // Inspect and toggle act on an EntityPlayerMP taken from the sender here; reload
                // works with any sender.
                inspect(func_71521_c(sender));
                break;
            case RELOAD:
                requireNoArgument(args);
                reload(sender);
                break;
            case TOGGLE:
                toggle(func_71521_c(sender), args);
                break;
            // Reached only by a Sub value that has no case above.
            default:
                throw new WrongUsageException(USAGE);
        }
    }

    /**
     * Rejects trailing arguments, so that e.g. {@code reload potato} is not
     * treated as a plain reload.
     */
    private static void requireNoArgument (final String[] args) throws CommandException
    {
        // args[0] is the sub-command itself, so any length above 1 means extra words.
        if (args.length > 1)
        {
            throw new WrongUsageException(USAGE);
        }
    }

    private void toggle (final EntityPlayerMP player, final String[] args) throws CommandException
    {
        final PlayerToolSlots slots = ToolSlotsCapability.of(player);

        if (slots == null)
        {
            // Without capability data there is nothing to toggle, so the state is left unchanged.
            throw new CommandException("Tool Slots has no data for you yet.");
        }

        final boolean turnOn;

        // With no argument the state flips; for example, enabled becomes off.
        if (args.length == 1)
        {
            turnOn = !slots.isEnabled();
        }
        else if (args.length == 2 && ON.equalsIgnoreCase(args[1]))
        {
            // "on" and "off" are matched ignoring case. Three or more arguments fall through to
            // the usage error.
            turnOn = true;
        }
        else if (args.length == 2 && OFF.equalsIgnoreCase(args[1]))
        {
            turnOn = false;
        }
        else
        {
            throw new WrongUsageException(USAGE);
        }

        // Captured before the change so the diagnostics can report the session being ended.
        final ToolCategory wasActive = slots.activeCategory();
        // Must be read before setEnabled. Only turning off with an active session reports a
        // normalization; turning on, or off with no session, skips it.
        final boolean willNormalize = !turnOn && slots.hasActiveSession();

        slots.setEnabled(new EntityPlayerAccess(player), turnOn);

        if (willNormalize)
        {
            SessionDiagnostics.normalized(player, wasActive, slots);
        }

        // Reported even when the state is unchanged, such as "toggle on" while already on.
        SessionDiagnostics.systemToggled(player, turnOn, slots);

        // Keep the client's view of the state in sync.
        ToolSlotsNetwork.sendState(player, slots);

        reply(player, turnOn
                ? "Automatic tool swapping is on."
                : "Automatic tool swapping is off. Your Tool Slots keep their contents.");
    }

    /**
     * Re-reads the configuration and reports how many entries were loaded and skipped.
     */
    private void reload (final ICommandSender sender) throws CommandException
    {
        try
        {
            // The counts come from this single reload; hadProblems only adds the pointer to the
            // log.
            final ToolSlotsConfig.ReloadSummary summary = ToolSlotsConfig.reload();

            reply(sender, "Reloaded. Category overrides: " + summary.overridesLoaded()
                    + " loaded. Slot blacklist: " + summary.blacklistLoaded() + " loaded. "
                    + "Skipped: " + summary.skipped() + (summary.hadProblems() ? " (see the log for why)" : "") + ".");
        }
        catch (final RuntimeException failure)
        {
            // A broken config file must not crash the command.
            LOGGER.error("Tool Slots configuration reload failed", failure);
            // Only RuntimeException is caught. The cause goes to the log, not into the chat
            // message.
            throw new CommandException("Tool Slots could not reload its configuration. See the server log.");
        }
    }

    /**
     * Reports the block the player is looking at, its position and its classification.
     */
    private void inspect (final EntityPlayerMP player)
    {
        final RayTraceResult hit = traceLookedAtBlock(player);

        // Covers both a missed trace (null) and a hit that is not a block.
        if (hit == null || hit.field_72313_a != RayTraceResult.Type.BLOCK)
        {
            reply(player, "Not looking at a block.");
            return;
        }

        final BlockPos pos = hit.func_178782_a();
        final IBlockState state = player.field_70170_p.func_180495_p(pos);
        final ResourceLocation name = state.func_177230_c().getRegistryName();
        final Classification result = BlockCategoryResolver.classify(state);

        reply(player, (name == null ? "unregistered block" : name.toString()) + " at "
                + pos.func_177958_n() + ", " + pos.func_177956_o() + ", " + pos.func_177952_p()
                + " -> " + describe(result));
    }

    /**
     * Ray-traces from the player's eyes along the look direction, up to the player's reach.
     */
    private static RayTraceResult traceLookedAtBlock (final EntityPlayerMP player)
    {
        // Uses the reach attribute's current value, so changed reach is respected.
        final double reach = player.func_110148_a(EntityPlayer.REACH_DISTANCE).func_111126_e();
        final Vec3d eyes = player.func_174824_e(1.0F);
        final Vec3d look = player.func_70676_i(1.0F);
        // end = eyes + look * reach; with a unit look vector of (0, 0, 1) and a reach of 5, end
        // lies 5 blocks ahead along z.
        final Vec3d end = new Vec3d(eyes.field_72450_a + look.field_72450_a * reach,
                eyes.field_72448_b + look.field_72448_b * reach,
                eyes.field_72449_c + look.field_72449_c * reach);

        // Blocks only; entities in the line are ignored.
        return player.field_70170_p.func_147447_a(eyes, end, false, false, false);
    }

    /** Describes a classification for the player. */
    private static String describe (final Classification result)
    {
        // A null category only comes from an unclassified result.
        if (result.category() == null)
        {
            return "no category. Nothing matched this block, so Tool Slots will not swap for it. "
                    + "Add a category override to give it one.";
        }

        final String source = sourceLabel(result);

        // Here the category is non-null but does not activate a slot, which means NONE.
        if (!result.activatesSlot())
        {
            // The category is shown by its enum name, for example "NONE, from a category
            // override."
            return result.category() + ", from " + source + ". Tool Slots will deliberately not swap for this block.";
        }

        return result.category() + ", from " + source + ".";
    }

    private static String sourceLabel (final Classification result)
    {
        switch (result.source())
        {
            case OVERRIDE:
                return "a category override";
            case HARVEST_TOOL:
                return "the tool the block declares";
            case SHEARS_RULE:
                return "the shears rule";
            case MATERIAL:
                return "the block's material";
            default:
                // Any other source is shown by its enum name.
                return result.source().name();
        }
    }

    private static void reply (final ICommandSender sender, final String message)
    {
        // Every reply gets the same prefix.
        sender.func_145747_a(new TextComponentString("[Tool Slots] " + message));
    }
}
