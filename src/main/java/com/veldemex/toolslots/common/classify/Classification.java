package com.veldemex.toolslots.common.classify;

import com.veldemex.toolslots.common.ToolCategory;

/**
 * The result of classifying a block: a {@link ToolCategory} (or none) and the
 * {@link ClassificationSource} that produced it.
 */
public final class Classification
{
    /**
     * One instance is shared by every unclassified result, since it carries no per-block data.
     */
    private final static Classification UNCLASSIFIED =
            new Classification(null, ClassificationSource.UNCLASSIFIED);

    private final ToolCategory category;

    private final ClassificationSource source;

    private Classification (final ToolCategory category, final ClassificationSource source)
    {
        this.category = category;
        this.source = source;
    }

    /** A result with the given category and source. */
    static Classification of (final ToolCategory category, final ClassificationSource source)
    {
        // A new object on each call. There is no equals, so two results with the same category and
        // source are distinct objects.
        return new Classification(category, source);
    }

    /** The shared result for a block nothing classified. */
    static Classification unclassified ()
    {
        return UNCLASSIFIED;
    }

    /** The classified category, or {@code null} when nothing identified the block. */
    public ToolCategory category ()
    {
        return category;
    }

    /** What produced this result. */
    public ClassificationSource source ()
    {
        return source;
    }

    /**
     * Whether breaking a block of this kind should swap to one of the player's
     * tools. {@code false} for {@link ToolCategory#NONE} and for unclassified blocks.
     */
    public boolean activatesSlot ()
    {
        // A null category covers unclassified results.
        return category != null && category != ToolCategory.NONE;
    }

    @Override
    public String toString ()
    {
        // Gives, for example, "PICKAXE from HARVEST_TOOL" or "unclassified from UNCLASSIFIED".
        return (category == null ? "unclassified" : category.name()) + " from " + source;
    }
}
