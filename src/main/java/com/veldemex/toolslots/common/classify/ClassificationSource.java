package com.veldemex.toolslots.common.classify;

/**
 * What identified a block's category in {@link BlockCategoryResolver}.
 */
public enum ClassificationSource
{
    /** A category override from the configuration. */
    OVERRIDE,

    /** The block named its own harvest tool. */
    HARVEST_TOOL,

    /** The shears rule matched the block's material or type. */
    SHEARS_RULE,

    /** The category was guessed from the block's material. */
    MATERIAL,

    /** Nothing identified the block. */
    UNCLASSIFIED
}
