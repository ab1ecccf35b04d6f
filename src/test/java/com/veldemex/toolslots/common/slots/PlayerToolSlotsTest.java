/*
 * Exercises how PlayerToolSlots lends tools from the tool row to one chosen hotbar position, with
 * calls made directly through an EntityPlayerAccess over a plain player. Before each test, row
 * slot 0 holds the PICKAXE tool, Items.field_151035_b, and row slot 2 holds the AXE tool,
 * Items.field_151036_c. Position 3 is chosen, selected and filled with 5 dirt, so a first request
 * has a stack to displace. The tests cover a category switch, a session the player disturbs, a new
 * position, a lost tool, turning the mod off and on, save and read, and copying.
 */
package com.veldemex.toolslots.common.slots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.veldemex.toolslots.common.ToolCategory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.WorldServer;

import org.junit.Before;
import org.junit.Test;

/** The lending rules, on a player's inventory as the mod sees it. */
public class PlayerToolSlotsTest {
    private final EntityPlayer player = new EntityPlayer(new WorldServer(), "P");
    private final EntityPlayerAccess access = new EntityPlayerAccess(player);
    private final PlayerToolSlots slots = new PlayerToolSlots();

    @Before
    public void toolsReady() {
        slots.inventory().setStackInSlot(0, new ItemStack(Items.field_151035_b));
        slots.inventory().setStackInSlot(2, new ItemStack(Items.field_151036_c));
        slots.chooseHotbarSlot(access, 3);
        // The selected index matches the chosen position. One test moves it to 0 to take the
        // player off position.
        player.field_71071_by.field_70461_c = 3;
        player.field_71071_by.func_70299_a(3, new ItemStack(Items.DIRT, 5));
    }

    private Item inHotbar(int index) {
        return player.field_71071_by.func_70301_a(index).func_77973_b();
    }

    @Test
    public void aSwitchGivesThePreviousToolToThePlayerWhenItsSlotWasFilled() {
        assertTrue(slots.requestCategory(access, ToolCategory.PICKAXE));
        // The pickaxe's emptied row slot is refilled while the pickaxe is lent. The switch to AXE
        // then sends the lent pickaxe to hotbar position 0, while the dirt stays held as the
        // displaced stack.
        slots.inventory().setStackInSlot(0, new ItemStack(Items.GOLDEN_PICKAXE));
        assertTrue(slots.requestCategory(access, ToolCategory.AXE));
        assertSame(Items.field_151036_c, inHotbar(3));
        assertSame(Items.field_151035_b, inHotbar(0));
        assertSame(Items.DIRT, slots.displacedItem().func_77973_b());
        assertTrue(slots.invariantHolds());
    }

    @Test
    public void aDisturbedSessionEndsEvenOffPositionAndIsNotLentAgain() {
        slots.requestCategory(access, ToolCategory.PICKAXE);
        // A stick in position 3 and a selection of 0 disturb the session. The next request is
        // refused and the session ends, and the dirt goes to position 0 because the stick holds 3.
        player.field_71071_by.func_70299_a(3, new ItemStack(Items.STICK));
        player.field_71071_by.field_70461_c = 0;
        assertFalse(slots.requestCategory(access, ToolCategory.AXE));
        assertFalse(slots.hasActiveSession());
        assertSame(Items.DIRT, inHotbar(0));
        // Emptying position 3 afterwards brings nothing back, because a disturbed session also
        // clears lastCategory.
        player.field_71071_by.func_70299_a(3, ItemStack.field_190927_a);
        assertFalse(slots.returnLastToolIfSlotEmpty(access));
        assertNull(slots.lastCategory());
    }

    @Test
    public void choosingAnotherPositionHandsTheLentToolBackFirst() {
        slots.requestCategory(access, ToolCategory.PICKAXE);
        // A new position ends the session first: the dirt returns to 3 and the pickaxe returns to
        // its row slot.
        assertTrue(slots.chooseHotbarSlot(access, 6));
        assertFalse(slots.hasActiveSession());
        assertSame(Items.DIRT, inHotbar(3));
        assertSame(Items.field_151035_b, slots.itemFor(ToolCategory.PICKAXE).func_77973_b());
    }

    @Test
    public void aLostToolsDisplacedStackGoesToThePlayerWhenThePositionIsTaken() {
        slots.requestCategory(access, ToolCategory.PICKAXE);
        // Emptying position 3 makes the lent tool count as missing. A stick then takes the
        // position, so onActiveItemLost puts the dirt at 0 and the pickaxe's row slot stays empty.
        player.field_71071_by.func_70299_a(3, ItemStack.field_190927_a);
        assertTrue(slots.activeToolIsMissing(access));
        player.field_71071_by.func_70299_a(3, new ItemStack(Items.STICK));
        slots.onActiveItemLost(access);
        assertSame(Items.STICK, inHotbar(3));
        assertSame(Items.DIRT, inHotbar(0));
        assertTrue(slots.itemFor(ToolCategory.PICKAXE).func_190926_b());
    }

    @Test
    public void turningOffRestoresAndARestoredSessionIsLentAgainOnlyUnsuppressed() {
        // Position 3 starts empty here, so the axe is lent without displacing anything.
        player.field_71071_by.func_70299_a(3, ItemStack.field_190927_a);
        slots.requestCategory(access, ToolCategory.AXE);
        // Turning off returns the axe but keeps AXE as lastCategory, and returnLastToolIfSlotEmpty
        // does nothing while the mod is off.
        slots.setEnabled(access, false);
        assertEquals(ToolCategory.AXE, slots.lastCategory());
        assertFalse(slots.returnLastToolIfSlotEmpty(access));
        slots.setEnabled(access, true);
        // suppressNextReturn makes only the next call refuse. The call after it lends the axe into
        // the empty position 3 again.
        slots.suppressNextReturn();
        assertFalse(slots.returnLastToolIfSlotEmpty(access));
        assertTrue(slots.returnLastToolIfSlotEmpty(access));
        assertSame(Items.field_151036_c, inHotbar(3));
    }

    @Test
    public void savedStateReadsBackWithoutTheSessionAndRejectsBadValues() {
        slots.requestCategory(access, ToolCategory.PICKAXE);
        // The state is normalized before saving. Reading it back gives the contents, position 3,
        // disabled and PICKAXE as the last category, but no session.
        slots.normalize(access);
        slots.setEnabled(access, false);
        PlayerToolSlots read = new PlayerToolSlots();
        read.deserializeNBT(slots.serializeNBT());
        assertSame(Items.field_151035_b, read.itemFor(ToolCategory.PICKAXE).func_77973_b());
        assertEquals(3, read.hotbarSlot());
        assertFalse(read.isEnabled());
        assertEquals(ToolCategory.PICKAXE, read.lastCategory());

        // Position 9 and the category name NONE are rejected, which gives NO_HOTBAR_SLOT and a
        // null lastCategory. With no enabled flag in the compound, the mod reads back as on, and
        // with no slots key the contents already read in stay.
        NBTTagCompound bad = new NBTTagCompound();
        bad.func_74768_a("hotbar", 9);
        bad.func_74778_a("lastCategory", "NONE");
        read.deserializeNBT(bad);
        assertEquals(PlayerToolSlots.NO_HOTBAR_SLOT, read.hotbarSlot());
        assertTrue(read.isEnabled());
        assertNull(read.lastCategory());
        assertSame("a missing slots key keeps the contents", Items.field_151035_b, read.itemFor(ToolCategory.PICKAXE).func_77973_b());
    }

    @Test
    public void aCopyCarriesTheActiveSession() {
        // The copy carries the active PICKAXE session, so normalizing the copy against the same
        // player puts the dirt back at 3 and the pickaxe into the copy's row slot.
        slots.requestCategory(access, ToolCategory.PICKAXE);
        PlayerToolSlots copy = new PlayerToolSlots();
        copy.copyFrom(slots);
        assertEquals(ToolCategory.PICKAXE, copy.activeCategory());
        copy.normalize(access);
        assertSame(Items.DIRT, inHotbar(3));
        assertSame(Items.field_151035_b, copy.itemFor(ToolCategory.PICKAXE).func_77973_b());
    }
}
