/*
 * Holds the mod's id, display name and version as constants; not instantiable.
 */
package com.veldemex.toolslots;

public class Tags {
    public static final String MOD_ID = "toolslots";
    public static final String MOD_NAME = "Tool Slots";
    public static final String VERSION = "1.1.0";

    private Tags() {
    }
}
