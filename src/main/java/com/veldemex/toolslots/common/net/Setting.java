package com.veldemex.toolslots.common.net;

import javax.annotation.Nullable;

/**
 * Identifies which setting an {@link UpdateSetting} packet addresses. The numeric ids are
 * the wire format.
 */
public enum Setting {
    /**
     * UpdateSetting writes these ids as a single byte, so they must stay within 0 to 127.
     */
    TOOL_HOTBAR_SLOT(0),
    AUTO_TOOL_ENABLED(1);

    private final int wireId;

    Setting(int wireId) {
        this.wireId = wireId;
    }

    public int wireId() {
        return wireId;
    }

    /**
     * Null for an unknown id; callers must handle it.
     */
    @Nullable
    public static Setting byWireId(int id) {
        for (Setting setting : values()) {
            if (setting.wireId == id) {
                return setting;
            }
        }
        return null;
    }
}
