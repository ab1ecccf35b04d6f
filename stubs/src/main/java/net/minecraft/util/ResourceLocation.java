// Stand-in for Minecraft's namespaced id (not the real game).
package net.minecraft.util;

import java.util.Locale;

public class ResourceLocation {
    private final String namespace;
    private final String path;

    /**
     * An empty namespace stays empty in this stub, unlike Minecraft, which replaces it with
     * "minecraft".
     */
    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace.toLowerCase(Locale.ROOT);
        this.path = path.toLowerCase(Locale.ROOT);
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceLocation && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
