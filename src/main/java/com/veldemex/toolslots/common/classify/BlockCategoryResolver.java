package com.veldemex.toolslots.common.classify;

import com.veldemex.toolslots.common.ToolCategory;
import com.veldemex.toolslots.common.config.ToolSlotsConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.BlockVine;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.ResourceLocation;

/**
 * Classifies a block state into a {@link ToolCategory}.
 *
 * <p>Sources are consulted in this order; the first that gives an answer wins:
 *
 * <ol>
 *   <li><b>Config override</b> &ndash; see {@link ToolSlotsConfig}.</li>
 *   <li><b>The harvest tool the block declares.</b></li>
 *   <li><b>The shears rule</b> &ndash; certain materials, and vines.</li>
 *   <li><b>The material</b> &ndash; for materials with one clear tool.</li>
 * </ol>
 */
public final class BlockCategoryResolver
{
    /**
     * Harvest tool names as reported by {@code Block#getHarvestTool}.
     */
    private final static String TOOL_PICKAXE = "pickaxe";
    private final static String TOOL_SHOVEL = "shovel";
    private final static String TOOL_AXE = "axe";

    /**
     * Materials whose blocks are classified as shears targets.
     */
    private final static Set<Material> SHEARS_MATERIALS = shearsMaterials();

    /**
     * The category guessed from a bare material, only where there is one clear
     * answer.
     */
    private final static Map<Material, ToolCategory> MATERIAL_CATEGORIES = materialCategories();

    private BlockCategoryResolver ()
    {
    }

    /**
     * Gathers what the block in this state says about itself and decides in
     * {@link #classify(ToolCategory, String, Material, boolean)}.
     */
    public static Classification classify (final IBlockState blockState)
    {
        final Block block = blockState.func_177230_c();
        final ResourceLocation blockKey = block.getRegistryName();
        // A block with no registry key skips the override lookup and falls through to the
        // remaining sources.
        final ToolCategory override = blockKey == null ? null : ToolSlotsConfig.overrideFor(blockKey.toString());
        final Material material = blockState.func_185904_a();
        return classify(override, block.getHarvestTool(blockState), material,
                isShearsTarget(block, material));
    }

    /**
     * Whether the block is a shears target: by material, or because it is a vine.
     */
    static boolean isShearsTarget (final Block block, final Material material)
    {
        // Vines count as shears targets whatever their material.
        return SHEARS_MATERIALS.contains(material) || block instanceof BlockVine;
    }

    /**
     * The decision, on gathered facts.
     *
     * @param override    the configured override, or {@code null}
     * @param harvestTool the harvest tool the block declares, or {@code null}
     * @param material    the material the block is made of
     * @param shears      what {@link #isShearsTarget(Block, Material)} has to say about
     *                    it
     */
    static Classification classify (final ToolCategory override, final String harvestTool,
                                   final Material material, final boolean shears)
    {
        // The override wins over everything, so the config can force NONE even on a block that
        // declares a harvest tool.
        if (override != null)
        {
            return Classification.of(override, ClassificationSource.OVERRIDE);
        }

        final ToolCategory byTool = fromHarvestTool(harvestTool);
        if (byTool != null)
        {
            return Classification.of(byTool, ClassificationSource.HARVEST_TOOL);
        }

        // Checked after the harvest tool, so a block declaring "axe" stays AXE even when its
        // material is in the shears set. Checked before the material table, so the table never
        // overrides shears.
        if (shears)
        {
            return Classification.of(ToolCategory.SHEARS, ClassificationSource.SHEARS_RULE);
        }

        // Materials not in the table give null and end as unclassified.
        final ToolCategory byMaterial = MATERIAL_CATEGORIES.get(material);
        if (byMaterial != null)
        {
            return Classification.of(byMaterial, ClassificationSource.MATERIAL);
        }

        // The shared unclassified result, with a null category.
        return Classification.unclassified();
    }

    /**
     * Maps a declared harvest tool name to a category, or {@code null} if it is
     * absent or not one of the known tools.
     */
    private static ToolCategory fromHarvestTool (final String harvestTool)
    {
        if (harvestTool == null)
        {
            return null;
        }
        // Names are matched case-sensitively; "Pickaxe" would not match.
        if (TOOL_PICKAXE.equals(harvestTool))
        {
            return ToolCategory.PICKAXE;
        }
        if (TOOL_SHOVEL.equals(harvestTool))
        {
            return ToolCategory.SHOVEL;
        }
        if (TOOL_AXE.equals(harvestTool))
        {
            return ToolCategory.AXE;
        }
        // Any other declared name, such as "sword", falls through to the shears and material
        // rules.
        return null;
    }

    private static Set<Material> shearsMaterials ()
    {
        final Set<Material> materials = new HashSet<Material>();
        materials.add(Material.field_151569_G);
        materials.add(Material.field_151584_j);
        // Unmodifiable, so shearsMaterialsView can return it directly.
        return Collections.unmodifiableSet(materials);
    }

    private static Map<Material, ToolCategory> materialCategories ()
    {
        final Map<Material, ToolCategory> categories = new HashMap<Material, ToolCategory>();

        categories.put(Material.field_151576_e, ToolCategory.PICKAXE);
        categories.put(Material.field_151573_f, ToolCategory.PICKAXE);
        categories.put(Material.field_151574_g, ToolCategory.PICKAXE);

        categories.put(Material.field_151575_d, ToolCategory.AXE);

        categories.put(Material.field_151578_c, ToolCategory.SHOVEL);
        categories.put(Material.field_151595_p, ToolCategory.SHOVEL);
        categories.put(Material.field_151597_y, ToolCategory.SHOVEL);
        categories.put(Material.field_151596_z, ToolCategory.SHOVEL);

        // Unmodifiable, so materialCategoriesView can return it directly. Each material maps to
        // exactly one category.
        return Collections.unmodifiableMap(categories);
    }

    /**
     * The shears materials.
     *
     * @return an unmodifiable view
     */
    static Set<Material> shearsMaterialsView ()
    {
        return SHEARS_MATERIALS;
    }

    /**
     * Every material a category can be guessed from, with the guessed category.
     *
     * @return an unmodifiable view
     */
    static Map<Material, ToolCategory> materialCategoriesView ()
    {
        return MATERIAL_CATEGORIES;
    }
}
