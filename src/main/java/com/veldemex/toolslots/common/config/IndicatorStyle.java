package com.veldemex.toolslots.common.config;

/**
 * How the chosen tool hotbar position is marked, on the HUD and on container screens.
 */
public enum IndicatorStyle {
    /** No marker. */
    NONE,
    /** A frame around the item. */
    FULL,
    /** Brackets at the four corners. */
    CORNERS,
    /** A line under the item. */
    UNDERLINE
}
