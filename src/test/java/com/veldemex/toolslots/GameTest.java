/*
 * Plays the mod end to end: each test hands script lines to Play.run, which starts the game
 * launcher in this process on a folder and returns everything it printed, then checks printed
 * lines such as [slot], [button], [hotbar], [chat] and [drop]. Several runs on the same folder see
 * what earlier runs saved there, the config file and the player, which is how saving, logout and
 * reload behaviour is tested. Play.config writes the config before a run, and the first run into
 * an empty folder writes the defaults. Tests that need more than one separate world take extra
 * folders from the TemporaryFolder rule.
 */
package com.veldemex.toolslots;

import static com.veldemex.toolslots.Play.DIRT_IN_POSITION;
import static com.veldemex.toolslots.Play.TOOLS_READY;
import static com.veldemex.toolslots.Play.concat;
import static com.veldemex.toolslots.Play.config;
import static com.veldemex.toolslots.Play.run;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Each job of the mod, played through the stand-in game's launcher as a player would. */
public class GameTest {
    private static final String HOTBAR_4 = "[slot] 30 at 222,202: ";
    /**
     * The text between "[hotbar]" and hotbar position 4 when positions 1 to 3 are empty; the tests
     * append the item expected at position 4.
     */
    private static final String HOTBAR_4_IS = " 1=empty, 2=empty, 3=empty, 4=";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void loadsWithConfigButtonAndCommand() throws Exception {
        // Each argument becomes one input line; the bare command prints the usage line checked
        // below.
        String out = run(folder.getRoot(), "inventory", "show", "/toolslots");
        assertThat(out, containsString("[loader] Tool Slots 1.1.0 (toolslots)"));
        // Written by the mod on its first start, since the folder had no config.
        assertTrue(new File(folder.getRoot(), "config/toolslots.cfg").isFile());
        // The other tests click 340 64, which falls inside this button's 20x20 area that starts at
        // 332,56.
        assertThat(out, containsString("[button] 9100 \"\" at 332,56 size 20x20 enabled"));
        assertThat(out, containsString("[chat] Usage: /toolslots <inspect|reload|toggle [on|off]>"));
    }

    @Test
    public void toolSlotsAreSavedWithThePlayer() throws Exception {
        // The second and third runs start fresh on the same folder, so their output shows what was
        // saved when the first run ended with the pickaxe lent.
        run(folder.getRoot(), concat(DIRT_IN_POSITION, "block 2 65 0 stone ; look 2 65 0 ; hit"));
        run(folder.getRoot(), "/toolslots toggle off");
        String out = run(folder.getRoot(), "inventory ; click 340 64", "show");
        assertThat("logging out while lent put everything back", out, containsString("[slot] 34 at 222,203: minecraft:dirt x64"));
        // Tool slots sit 18 pixels apart from 213,80: slot 2 is at 213 + 2 × 18 = 249, and slot 3,
        // used below, is at 267.
        assertThat(out, containsString("[slot] 0 at 213,80: minecraft:iron_pickaxe x1"));
        assertThat(out, containsString("[slot] 2 at 249,80: minecraft:iron_axe x1"));
        assertThat(out, containsString("[button] 7403 \"4\" at 213,102 size 18x20 disabled"));
        assertThat(out, containsString("[button] 7420 \"Off\""));
    }

    @Test
    public void buttonOpensTheToolSlotsScreen() throws Exception {
        String out = run(folder.getRoot(), "inventory ; click 340 64", "show");
        assertThat(out, containsString("[screen] GuiToolSlots"));
        assertThat(out, containsString("[slot] 39 at 312,203: empty"));
    }

    @Test
    public void toolsGoToTheirOwnSlotsAndTheBlacklistHolds() throws Exception {
        config(folder.getRoot(), "slotBlacklist=minecraft:golden_pickaxe");
        String out = run(folder.getRoot(), "give golden_pickaxe ; give shears ; give iron_axe ; inventory ; click 340 64",
                "shift-click 204 203 ; shift-click 186 203 ; shift-click 168 203", "move 213 80 ; key 1",
                "click 249 80 ; click 231 80", "show");
        assertThat(out, containsString("[slot] 0 at 213,80: empty"));
        assertThat(out, containsString("[slot] 3 at 267,80: minecraft:shears x1"));
        // The blacklisted golden pickaxe is neither shift-clicked nor key-moved into tool slot 0;
        // it stays where it was given.
        assertThat(out, containsString("[slot] 31 at 168,203: minecraft:golden_pickaxe x1"));
        assertThat(out, containsString("[cursor] minecraft:iron_axe x1"));
    }

    @Test
    public void positionButtonsAndToggleFollowTheServer() throws Exception {
        // Clicking 222 112 lands inside the 18x20 button labelled "4" at 213,102; both its enabled
        // and disabled states must appear in this one run, along with the Off toggle.
        String out = run(folder.getRoot(), "inventory ; click 340 64", "click 222 112 ; show", "click 306 64", "show");
        assertThat(out, containsString("[button] 7403 \"4\" at 213,102 size 18x20 enabled"));
        assertThat(out, containsString("[button] 7403 \"4\" at 213,102 size 18x20 disabled"));
        assertThat(out, containsString("[button] 7420 \"Off\""));
    }

    @Test
    public void hittingABlockLendsAndSwitchesTools() throws Exception {
        String out = run(folder.getRoot(), concat(DIRT_IN_POSITION, "block 2 65 0 glass ; look 2 65 0 ; hit", "show",
                "block 2 65 0 stone ; hit", "show", "block 2 65 0 log ; hit", "show"));
        // views[0] is the text before the first [hotbar]; views[1] to views[3] are the three shows
        // in order: glass leaves the dirt, stone lends the pickaxe, and the log switches to the
        // axe.
        String[] views = out.split("\\[hotbar\\]");
        assertThat(views[1], containsString(HOTBAR_4_IS + "minecraft:dirt x64"));
        assertThat(views[2], containsString(HOTBAR_4_IS + "minecraft:iron_pickaxe x1"));
        assertThat(views[3], containsString(HOTBAR_4_IS + "minecraft:iron_axe x1"));
    }

    @Test
    public void openingTheInventoryPutsEverythingBackAndEjectsTheBlacklisted() throws Exception {
        String out = run(folder.getRoot(), concat(DIRT_IN_POSITION, "block 2 65 0 stone ; look 2 65 0 ; hit",
                "inventory", "close", "show"));
        assertThat(out, containsString("[hotbar] 1=empty, 2=empty, 3=empty, 4=minecraft:dirt x64"));
        // This config is written between runs, so the next start reads it, and opening the
        // inventory moves the now-blacklisted axe out to hotbar position 1.
        config(folder.getRoot(), "slotBlacklist=minecraft:iron_axe");
        out = run(folder.getRoot(), "inventory", "show");
        assertThat(out, containsString("[hotbar] 1=minecraft:iron_axe x1, 2=empty, 3=empty, 4=minecraft:dirt x64"));
    }

    @Test
    public void closingAContainerLendsTheLastToolAgainButNotAfterTheModsScreen() throws Exception {
        // TOOLS_READY leaves position 4 empty, so after the stone hit the pickaxe is there only
        // while it is lent.
        String out = run(folder.getRoot(), concat(TOOLS_READY, "block 2 65 0 stone ; look 2 65 0 ; hit",
                "inventory", "close", "show", "inventory ; click 340 64", "close", "show"));
        // The trailing [inventory], [cursor] and [screen] lines tie each hotbar line to the show
        // that follows a close; the first expects the pickaxe lent again, the second expects
        // position 4 empty after the mod's own screen.
        assertThat(out, containsString("4=minecraft:iron_pickaxe x1, 5=empty, 6=empty, 7=empty, 8=empty, 9=empty (selected 4)\n"
                + "[inventory]\n[cursor] empty\n[screen] none"));
        assertThat(out, containsString("4=empty, 5=empty, 6=empty, 7=empty, 8=empty, 9=empty (selected 4)\n"
                + "[inventory]\n[cursor] empty\n[screen] none"));
    }

    @Test
    public void aBrokenOrTossedToolEndsTheSession() throws Exception {
        // "wear" ends with the pickaxe breaking and "drop" tosses the lent axe; after each,
        // position 4 holds the dirt again.
        String out = run(folder.getRoot(), concat(DIRT_IN_POSITION, "block 2 65 0 stone ; look 2 65 0 ; hit", "wear", "show",
                "block 2 65 0 log ; hit", "drop", "show"));
        assertThat(out, containsString("[game] Iron Pickaxe broke"));
        assertThat(out, containsString("[drop] minecraft:iron_axe x1"));
        String[] views = out.split("\\[hotbar\\]");
        assertThat(views[1], containsString(HOTBAR_4_IS + "minecraft:dirt x64"));
        assertThat(views[2], containsString(HOTBAR_4_IS + "minecraft:dirt x64"));
    }

    @Test
    public void deathDropsTheToolSlotsUnlessKept() throws Exception {
        String out = run(folder.getRoot(), "give iron_pickaxe ; give iron_axe vanishing ; inventory ; click 340 64",
                "shift-click 168 203 ; shift-click 186 203 ; click 222 112", "die", "inventory ; click 340 64", "show");
        // The vanishing axe never drops, and tool slot 0 is empty after respawn.
        assertThat(out, containsString("[drop] minecraft:iron_pickaxe x1 at 0.5, 65.3, 0.5 (pickup in 40 ticks)"));
        assertThat(out, not(containsString("[drop] minecraft:iron_axe")));
        assertThat(out, containsString("[slot] 0 at 213,80: empty"));
        assertThat("respawn resends the position", out, containsString("\"4\" at 213,102 size 18x20 disabled"));

        // A second folder gives a fresh world, where keepInventory keeps the tool slots through
        // death and the later travel.
        out = run(folder.newFolder(), concat(TOOLS_READY, "gamerule keepInventory true", "die", "travel",
                "inventory ; click 340 64", "show"));
        assertThat(out, not(containsString("[drop]")));
        assertThat(out, containsString("[slot] 0 at 213,80: minecraft:iron_pickaxe x1"));
        assertThat("dimension change resends the position", out, containsString("\"4\" at 213,102 size 18x20 disabled"));

        File kept = folder.newFolder();
        // With keepToolSlotsOnDeath only the ordinary inventory drops: the dirt, but not the
        // pickaxe in its tool slot.
        config(kept, "keepToolSlotsOnDeath=true");
        out = run(kept, concat(TOOLS_READY, "die"));
        assertThat(out, containsString("[drop] minecraft:dirt x64"));
        assertThat(out, not(containsString("[drop] minecraft:iron_pickaxe")));
    }

    @Test
    public void theToolPositionIsLockedUntilTheServerAnswers() throws Exception {
        // 222,202 is hotbar position 4 on the inventory screen (see HOTBAR_4); the click sent in
        // the same line as opening the screen leaves the cursor empty, and the click in a later
        // line picks up the dirt.
        String out = run(folder.getRoot(), concat(DIRT_IN_POSITION, "inventory ; click 222 202", "show", "click 222 202", "show"));
        String[] views = out.split("\\[cursor\\] ");
        // The last two segments after "[cursor] " belong to the two shows, in order.
        assertTrue(views[views.length - 2].startsWith("empty"));
        assertTrue(views[views.length - 1].startsWith("minecraft:dirt x64"));
    }

    @Test
    public void markersFollowTheIndicatorStyle() throws Exception {
        // An 18x18 outline has 4 × 18 − 4 = 68 pixels; at twice the size each becomes 4, and two
        // markers give 2 × 68 × 4 = 544.
        assertEquals("an 18x18 frame at twice the size, on the HUD and the inventory screen", 2 * (4 * 18 - 4) * 4, markerPixels("full"));
        assertEquals(0, markerPixels("none"));
    }

    private int markerPixels(String style) throws Exception {
        // A new folder per style keeps one style's config from reaching the other run.
        File dir = folder.newFolder();
        config(dir, "indicatorStyle=" + style);
        run(dir, concat(TOOLS_READY, "inventory", "draw hud.png"));
        BufferedImage image = ImageIO.read(new File(dir, "hud.png"));
        int count = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                // Only pixels exactly equal to 0xFFFFA000, alpha included, are counted; a blended
                // pixel does not count.
                count += image.getRGB(x, y) == 0xFFFFA000 ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void inspectTellsTheCategoryAndWhy() throws Exception {
        config(folder.getRoot(), "categoryOverrides=minecraft:log=pickaxe,minecraft:dirt=none");
        // The first inspect runs before any look, which gives the "Not looking at a block." reply;
        // each later line places a block at the looked-at spot and inspects it.
        String out = run(folder.getRoot(), "/toolslots inspect", "look 2 65 0", "block 2 65 0 stone ; /toolslots inspect",
                "block 2 65 0 vine ; /toolslots inspect", "block 2 65 0 glass ; /toolslots inspect",
                "block 2 65 0 snow ; /toolslots inspect", "block 2 65 0 log ; /toolslots inspect",
                "block 2 65 0 dirt ; /toolslots inspect");
        assertThat(out, containsString("[chat] [Tool Slots] Not looking at a block."));
        assertThat(out, containsString("minecraft:stone at 2, 65, 0 -> PICKAXE, from the tool the block declares."));
        assertThat(out, containsString("minecraft:vine at 2, 65, 0 -> SHEARS, from the shears rule."));
        assertThat(out, containsString("minecraft:glass at 2, 65, 0 -> no category. Nothing matched this block"));
        assertThat(out, containsString("minecraft:snow at 2, 65, 0 -> SHOVEL, from the block's material."));
        assertThat(out, containsString("minecraft:log at 2, 65, 0 -> PICKAXE, from a category override."));
        assertThat(out, containsString("minecraft:dirt at 2, 65, 0 -> NONE, from a category override. Tool Slots will deliberately"));
    }

    @Test
    public void reloadIsForOperatorsAndCountsWhatItSkipped() throws Exception {
        // Without op the command is refused; that first run also writes the default config, which
        // config then overwrites.
        String out = run(folder.getRoot(), "/toolslots reload");
        assertThat(out, containsString("[chat] You do not have permission to use this command"));
        // "broken" has no '=' and is skipped, which gives the counts 1, 1 and 1 checked below.
        config(folder.getRoot(), "categoryOverrides=minecraft:dirt=axe,broken", "slotBlacklist=minecraft:stick");
        out = run(folder.getRoot(), "op ; /toolslots reload", "block 2 65 0 dirt ; look 2 65 0 ; /toolslots inspect");
        assertThat(out, containsString("Reloaded. Category overrides: 1 loaded. Slot blacklist: 1 loaded. Skipped: 1 (see the log for why)."));
        assertThat(out, containsString("-> AXE, from a category override."));
    }

    @Test
    public void toggleFlipsOrSetsAndRejectsOtherWords() throws Exception {
        // Starting from on, the bare toggles give off and then on, "off" sets off, "ON" is
        // accepted in any case, and "maybe" gets the usage line.
        String out = run(folder.getRoot(), "/toolslots toggle", "/toolslots toggle", "/toolslots toggle off",
                "/toolslots toggle ON", "/toolslots toggle maybe");
        assertThat(out, containsString("off. Your Tool Slots keep their contents.\n[chat] [Tool Slots] Automatic tool swapping is on.\n"
                + "[chat] [Tool Slots] Automatic tool swapping is off. Your Tool Slots keep their contents.\n"
                + "[chat] [Tool Slots] Automatic tool swapping is on.\n[chat] Usage: /toolslots"));
    }

    @Test
    public void tabCompletionOffersWhatTheSenderMayRun() throws Exception {
        // Before op, the first completion lacks reload; "o" matches both on and off.
        String out = run(folder.getRoot(), "tab /toolslots ", "tab /toolslots toggle o", "op ; tab /toolslots r");
        assertThat(out, containsString("[tab] inspect toggle\n[tab] on off\n"));
        assertThat(out, containsString("[tab] reload\n"));
    }

    @Test
    public void sessionTransitionsAreLoggedWhenAskedFor() throws Exception {
        config(folder.getRoot(), "logSessionTransitions=true");
        String out = run(folder.getRoot(), concat(DIRT_IN_POSITION, "block 2 65 0 stone ; look 2 65 0 ; hit",
                "block 2 65 0 log ; hit", "give stick ; inventory ; move 168 202 ; key 4"));
        // hotbarSlot is zero-based, so hotbar position 4 shows as 3.
        assertThat(out, containsString("[SESSION_START] player=Player category=PICKAXE hotbarSlot=3 displaced=minecraft:dirtx64 invariant=ok"));
        assertThat(out, containsString("[CATEGORY_CHANGE] player=Player category=AXE"));
        assertThat(out, containsString("[RECONCILE] player=Player category=AXE hotbarSlot=3 displaced=none invariant=ok"));
    }
}
