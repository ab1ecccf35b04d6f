// Stand-in for FML's pre-init event (not the real Forge).
package net.minecraftforge.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent {
    private final File configDir;
    private final String modId;

    public FMLPreInitializationEvent(File configDir, String modId) {
        this.configDir = configDir;
        this.modId = modId;
    }

    /** {@code config/MODID.cfg} in the game directory. */
    public File getSuggestedConfigurationFile() {
        return new File(configDir, modId + ".cfg");
    }
}
