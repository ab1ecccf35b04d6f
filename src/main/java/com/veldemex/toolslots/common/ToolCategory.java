package com.veldemex.toolslots.common;

import java.util.Locale;

/**
 * A category of tool, used to decide which Tool Slot gets swapped when a player
 * starts breaking a block.
 *
 * <p>{@link #NONE} is not a tool: it stands for "this block should leave the
 * hotbar selection alone".
 */
public enum ToolCategory
{
    PICKAXE,
    SHOVEL,
    AXE,
    SHEARS,
    /** "Do not swap a tool for this block". */
    NONE;

    /**
     * Lang key for this category's display name.
     */
    public String slotTranslationKey ()
    {
        return "toolslots.category." + name().toLowerCase(Locale.ROOT);
    }
}
