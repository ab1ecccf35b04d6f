/*
 * Checks the priority order of BlockCategoryResolver.classify directly, without a running game.
 * The arguments are an override, a declared tool name, a material and a flag; an override beats a
 * declared tool, a declared tool beats the shears rule that the flag turns on, and the shears rule
 * beats the material.
 */
package com.veldemex.toolslots.common.classify;

import static com.veldemex.toolslots.common.classify.BlockCategoryResolver.classify;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.veldemex.toolslots.common.ToolCategory;

import net.minecraft.block.material.Material;

import org.junit.Test;

/** Which source wins when several could answer. */
public class BlockCategoryResolverTest {
    @Test
    public void anOverrideWinsEvenWhenItSaysNone() {
        // An override of NONE wins over a declared pickaxe and does not activate a slot.
        Classification result = classify(ToolCategory.NONE, "pickaxe", Material.field_151576_e, true);
        assertEquals(ToolCategory.NONE, result.category());
        assertEquals(ClassificationSource.OVERRIDE, result.source());
        assertFalse(result.activatesSlot());
    }

    @Test
    public void aDeclaredToolWinsOverTheShearsRuleAndTheShearsRuleOverTheMaterial() {
        assertEquals("AXE from HARVEST_TOOL", classify(null, "axe", Material.field_151584_j, true).toString());
        assertEquals("SHEARS from SHEARS_RULE", classify(null, null, Material.field_151575_d, true).toString());
    }

    @Test
    public void anUnknownOrMiscasedToolFallsThroughToTheMaterial() {
        // "sword" is no category and "Pickaxe" is miscased, so both fall through to the material.
        assertEquals("SHOVEL from MATERIAL", classify(null, "sword", Material.field_151595_p, false).toString());
        assertEquals("PICKAXE from MATERIAL", classify(null, "Pickaxe", Material.field_151574_g, false).toString());
    }

    @Test
    public void nothingMatchingLeavesTheBlockUnclassified() {
        // With no override, no tool, the flag off and GLASS, nothing answers.
        Classification result = classify(null, null, Material.GLASS, false);
        assertNull(result.category());
        assertEquals(ClassificationSource.UNCLASSIFIED, result.source());
        assertFalse(result.activatesSlot());
    }
}
