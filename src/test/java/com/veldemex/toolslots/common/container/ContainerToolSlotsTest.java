/*
 * Checks that a tool named in slotBlacklist can still leave the tool row but cannot come back into
 * it. A config file written to a temporary folder is loaded first. The golden pickaxe goes in row
 * slot 0 and Items.field_151037_a in row slot 1, and a ContainerToolSlots over the player and that
 * row is then driven by direct calls. The test also checks that func_75145_c accepts the
 * container's own player and refuses a second player with the same name.
 */
package com.veldemex.toolslots.common.container;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.veldemex.toolslots.common.config.ToolSlotsConfig;
import com.veldemex.toolslots.common.slots.PlayerToolSlots;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;
import net.minecraft.world.WorldServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Moving stacks out of the tool row, where the blacklist does not apply. */
public class ContainerToolSlotsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aBlacklistedToolLeavesTheRowByShiftClickOrSwapButNeverEntersIt() throws Exception {
        File config = folder.newFile("toolslots.cfg");
        Files.write(config.toPath(), "slotBlacklist=minecraft:golden_pickaxe".getBytes());
        ToolSlotsConfig.load(config);
        EntityPlayer player = new EntityPlayer(new WorldServer(), "P");
        PlayerToolSlots slots = new PlayerToolSlots();
        slots.inventory().setStackInSlot(0, new ItemStack(Items.GOLDEN_PICKAXE));
        slots.inventory().setStackInSlot(1, new ItemStack(Items.field_151037_a));
        ContainerToolSlots container = new ContainerToolSlots(player, slots);

        container.func_82846_b(player, 0);
        assertSame("the last hotbar slot is filled first", Items.GOLDEN_PICKAXE, player.field_71071_by.func_70301_a(8).func_77973_b());
        container.func_184996_a(1, 0, ClickType.SWAP, player);
        assertSame(Items.field_151037_a, player.field_71071_by.func_70301_a(0).func_77973_b());
        // Swapping row slot 0, which the first call emptied, with hotbar position 8, which now
        // holds the blacklisted pickaxe, would put that pickaxe back in the row. The row slot
        // staying empty shows the blacklist applies on the way in.
        container.func_184996_a(0, 8, ClickType.SWAP, player);
        assertTrue(slots.inventory().getStackInSlot(0).func_190926_b());
        assertTrue(container.func_75145_c(player));
        assertFalse(container.func_75145_c(new EntityPlayer(new WorldServer(), "P")));
    }
}
