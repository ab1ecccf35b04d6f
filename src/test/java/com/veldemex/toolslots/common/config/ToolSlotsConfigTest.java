/*
 * Tests the config class directly on a file in a temporary folder. Each test calls load first,
 * because reload reads only the file that load remembered and the static settings carry over from
 * earlier tests. write replaces the whole file and reloads, so any key it leaves out returns to
 * its default.
 */
package com.veldemex.toolslots.common.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.veldemex.toolslots.common.ToolCategory;
import com.veldemex.toolslots.common.command.ToolSlotsCommand;

import java.io.File;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.minecraft.command.CommandException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.world.WorldServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ToolSlotsConfigTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File file() {
        return new File(folder.getRoot(), "config/toolslots.cfg");
    }

    /**
     * Lines are joined with "\n" and no final newline, which Properties reads the same way.
     */
    private ToolSlotsConfig.ReloadSummary write(String... lines) throws Exception {
        Files.write(file().toPath(), String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
        return ToolSlotsConfig.reload();
    }

    @Test
    public void aMissingFileIsWrittenWithTheDefaults() throws Exception {
        ToolSlotsConfig.load(file());
        assertTrue(file().isFile());
        ToolSlotsConfig.ReloadSummary summary = ToolSlotsConfig.reload();
        // The freshly written defaults give zero on all three counts.
        assertEquals(0, summary.overridesLoaded() + summary.blacklistLoaded() + summary.skipped());
        assertFalse(summary.hadProblems());
        assertEquals(IndicatorStyle.FULL, ToolSlotsConfig.indicatorStyle());
        assertTrue(ToolSlotsConfig.showToggleButton());
        assertFalse(ToolSlotsConfig.keepToolSlotsOnDeath() || ToolSlotsConfig.logSessionTransitions());
    }

    @Test
    public void unusableEntriesAreSkippedAndCountedAndTheRestLoad() throws Exception {
        ToolSlotsConfig.load(file());
        ToolSlotsConfig.ReloadSummary summary = write(
                "categoryOverrides=minecraft:glass=PICKAXE, Minecraft:Ice=none, noequals, glass=axe, minecraft:dirt=hammer",
                "slotBlacklist=minecraft:golden_pickaxe,not an id",
                "keepToolSlotsOnDeath=TRUE", "logSessionTransitions=yes", "showToggleButton=false", "indicatorStyle=Corners");
        // Of five overrides, glass and ice load; "noequals", the bare "glass" and "hammer" are
        // skipped. One blacklist id and "yes" are also skipped: 3 + 1 + 1 = 5.
        assertEquals(2, summary.overridesLoaded());
        assertEquals(1, summary.blacklistLoaded());
        assertEquals(5, summary.skipped());
        assertTrue(summary.hadProblems());
        assertEquals(ToolCategory.PICKAXE, ToolSlotsConfig.overrideFor("minecraft:glass"));
        assertEquals(ToolCategory.NONE, ToolSlotsConfig.overrideFor("minecraft:ice"));
        // dirt=hammer was skipped, so dirt has no override.
        assertNull(ToolSlotsConfig.overrideFor("minecraft:dirt"));
        assertTrue(ToolSlotsConfig.isBlacklisted(new ItemStack(Items.GOLDEN_PICKAXE)));
        assertFalse(ToolSlotsConfig.isBlacklisted(new ItemStack(Items.field_151035_b)));
        assertTrue(ToolSlotsConfig.keepToolSlotsOnDeath());
        assertFalse(ToolSlotsConfig.logSessionTransitions() || ToolSlotsConfig.showToggleButton());
        assertEquals(IndicatorStyle.CORNERS, ToolSlotsConfig.indicatorStyle());

        // This file holds only indicatorStyle, so the blacklist empties and "sparkly" leaves FULL.
        write("indicatorStyle=sparkly");
        assertEquals("a removed or unusable setting is back to its default", IndicatorStyle.FULL, ToolSlotsConfig.indicatorStyle());
        assertFalse(ToolSlotsConfig.isBlacklisted(new ItemStack(Items.GOLDEN_PICKAXE)));
    }

    @Test
    public void anUnreadableFileFailsTheReloadAndTheCommandSaysSo() throws Exception {
        ToolSlotsConfig.load(file());
        // A directory now stands at the file's path, so reading it fails.
        assertTrue(file().delete() && file().mkdir());
        try {
            ToolSlotsConfig.reload();
            fail();
        } catch (UncheckedIOException expected) {
            // the command turns this into its own message
        }
        EntityPlayerMP operator = new EntityPlayerMP(new WorldServer(), "P");
        operator.permissionLevel = 2;
        try {
            // The same failing reload, run through the command with "reload", comes back as a
            // CommandException with the message below.
            new ToolSlotsCommand().func_184881_a(null, operator, new String[] {"reload"});
            fail();
        } catch (CommandException expected) {
            assertEquals("Tool Slots could not reload its configuration. See the server log.", expected.getMessage());
        }
    }
}
