// Stand-in for Minecraft's textures (not the real game): images read from assets/NAMESPACE/PATH.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, BufferedImage> loaded = new HashMap<>();
    private BufferedImage bound;

    public void func_110577_a(ResourceLocation location) {
        bound = loaded.computeIfAbsent(location, key -> {
            try (InputStream in = TextureManager.class.getResourceAsStream("/assets/" + key.getNamespace() + "/" + key.getPath())) {
                // A missing texture throws here; the real manager logs a warning and binds its
                // missing-texture image.
                if (in == null) {
                    throw new IllegalArgumentException("No texture " + key);
                }
                return ImageIO.read(in);
            } catch (IOException failure) {
                throw new UncheckedIOException(failure);
            }
        });
    }

    public BufferedImage bound() {
        return bound;
    }
}
