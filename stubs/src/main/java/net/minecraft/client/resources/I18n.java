// Stand-in for Minecraft's translations (not the real game): en_us.lang of minecraft and of each
// loaded mod; a key with no translation shows as itself.
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class I18n {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    public static void load(List<String> modIds) {
        TRANSLATIONS.clear();
        List<String> namespaces = new ArrayList<>(modIds);
        namespaces.add(0, "minecraft");
        for (String namespace : namespaces) {
            InputStream in = I18n.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.lang");
            if (in == null) {
                continue;
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    int split = line.indexOf('=');
                    if (!line.startsWith("#") && split > 0) {
                        TRANSLATIONS.put(line.substring(0, split), line.substring(split + 1));
                    }
                }
            } catch (IOException failure) {
                throw new UncheckedIOException(failure);
            }
        }
    }

    public static String func_135052_a(String key, Object... args) {
        String translation = TRANSLATIONS.get(key);
        // A malformed pattern throws here; the real I18n returns "Format error: " and the pattern.
        return translation == null ? key : String.format(translation, args);
    }
}
