// Stand-in for Minecraft's game rules (not the real game).
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    private final Map<String, String> rules = new HashMap<>();

    public GameRules() {
        // Only keepInventory exists here; Minecraft defines many rules.
        rules.put("keepInventory", "false");
    }

    public boolean func_82766_b(String name) {
        return Boolean.parseBoolean(rules.get(name));
    }

    public void setOrCreateGameRule(String name, String value) {
        rules.put(name, value);
    }
}
