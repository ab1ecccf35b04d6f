/*
 * Loads the mod's settings from a properties file into static fields that the rest of the program
 * reads through the getters. load remembers the file, writes a commented default file when none
 * exists, and then calls reload; reload depends on that, because it reads only the file that load
 * remembered. reload reads the whole file, builds a new override map and blacklist set, then
 * replaces the fields, so a key missing from the file returns to its default. Unusable entries are
 * counted through a one-element array shared with flag and skip, and the counts come back as a
 * ReloadSummary.
 */
package com.veldemex.toolslots.common.config;

import com.veldemex.toolslots.common.ToolCategory;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The settings in {@code config/toolslots.cfg}, a {@link Properties} file. An entry or value that
 * cannot be used is skipped, counted and logged with why; the rest still load.
 */
public final class ToolSlotsConfig {
    private static final Logger LOGGER = LogManager.getLogger("Tool Slots");

    /**
     * Each of these keys is also written into DEFAULT_FILE with a usable value, so a freshly
     * written file reloads with nothing skipped.
     */
    private static final String KEY_OVERRIDES = "categoryOverrides";
    private static final String KEY_BLACKLIST = "slotBlacklist";
    private static final String KEY_KEEP_ON_DEATH = "keepToolSlotsOnDeath";
    private static final String KEY_LOG_SESSIONS = "logSessionTransitions";
    private static final String KEY_TOGGLE_BUTTON = "showToggleButton";
    private static final String KEY_INDICATOR = "indicatorStyle";

    /** A registry id: namespace, a colon, then the path. */
    private static final Pattern ID = Pattern.compile("[a-z0-9_.-]+:[a-z0-9_./-]+");

    /**
     * Joined with the platform line separator, and the trailing empty string makes the file end
     * with one. The empty override and blacklist values give no entries, and the flags and "full"
     * all parse, so a fresh file reloads as zero loaded and zero skipped.
     */
    private static final String DEFAULT_FILE = String.join(System.lineSeparator(),
            "# Tool Slots configuration. Run /toolslots reload after editing it.",
            "# categoryOverrides: block id = category (pickaxe, shovel, axe, shears or none), comma-separated;",
            "# none makes Tool Slots leave the hotbar alone for that block.",
            "#   example: categoryOverrides=minecraft:glass=pickaxe,minecraft:ice=none",
            KEY_OVERRIDES + "=",
            "# slotBlacklist: item ids that may not be put into a tool slot, comma-separated.",
            "#   example: slotBlacklist=minecraft:golden_pickaxe",
            KEY_BLACKLIST + "=",
            "# keepToolSlotsOnDeath: true keeps the tool slots through death even without keepInventory.",
            KEY_KEEP_ON_DEATH + "=false",
            "# logSessionTransitions: true logs every lend, switch and return.",
            KEY_LOG_SESSIONS + "=false",
            "# showToggleButton: false hides the on/off button on the Tool Slots screen.",
            KEY_TOGGLE_BUTTON + "=true",
            "# indicatorStyle: how the tool hotbar position is marked: full, corners, underline or none.",
            KEY_INDICATOR + "=full",
            "");

    /**
     * Null until load runs; reload reads it and skip names it in each warning.
     */
    private static File file;
    /**
     * Replaced as a whole by reload and never changed in place afterwards; empty before the first
     * load, so overrideFor returns null.
     */
    private static Map<String, ToolCategory> overrides = Collections.emptyMap();
    private static Set<String> blacklist = Collections.emptySet();
    private static boolean keepToolSlotsOnDeath;
    private static boolean logSessionTransitions;
    /**
     * These two starting values match the fallbacks that reload uses, so the settings read the
     * same before and after loading an empty file.
     */
    private static boolean showToggleButton = true;
    private static IndicatorStyle indicatorStyle = IndicatorStyle.FULL;

    private ToolSlotsConfig() {
    }

    /** Remembers the file, writes the commented defaults when it is missing, and reads it. */
    public static void load(File configFile) {
        // Set before the existence check so that reload reads this file, whether or not the check
        // below writes it first.
        file = configFile;
        if (!file.exists()) {
            try {
                // The absolute form gives a parent even for a bare relative name;
                // createDirectories does nothing when the directory already exists.
                File parent = file.getAbsoluteFile().getParentFile();
                Files.createDirectories(parent.toPath());
                Files.write(file.toPath(), DEFAULT_FILE.getBytes(StandardCharsets.UTF_8));
            } catch (IOException failure) {
                // reload is never reached here, so every setting keeps its previous value.
                throw new UncheckedIOException("Could not write the default " + file, failure);
            }
        }
        // The summary is dropped here; only callers of reload itself see the counts.
        reload();
    }

    /**
     * Reads the remembered file again. A setting missing from it goes back to its default.
     *
     * @throws UncheckedIOException when the file cannot be read
     */
    public static ReloadSummary reload() {
        // The whole file is read before any field is touched, so a read failure leaves the
        // previous settings in place.
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException failure) {
            throw new UncheckedIOException("Could not read " + file, failure);
        }

        // A one-element array lets flag and skip add to the same count. Example: the overrides
        // "a:b=axe,noequals,glass=axe" give 1 loaded and 2 skipped.
        int[] skipped = {0};
        Map<String, ToolCategory> newOverrides = new HashMap<>();
        for (String entry : entries(properties, KEY_OVERRIDES)) {
            // Properties has already split the line at its first '=', so the entry
            // "minecraft:glass=PICKAXE" splits here at index 15 into "minecraft:glass" and
            // "PICKAXE".
            int split = entry.indexOf('=');
            if (split < 0) {
                skip(skipped, KEY_OVERRIDES, entry, "it has no '=' between block id and category");
                continue;
            }
            // Lowercased before the check because ID accepts only lowercase, so "Minecraft:Ice" is
            // stored as "minecraft:ice".
            String blockId = entry.substring(0, split).trim().toLowerCase(Locale.ROOT);
            ToolCategory category = parse(ToolCategory.class, entry.substring(split + 1));
            // The id is checked first, so "glass=axe" is reported as a bad id even though its
            // category is valid.
            if (!ID.matcher(blockId).matches()) {
                skip(skipped, KEY_OVERRIDES, entry, "'" + blockId + "' is not a namespace:path block id");
            } else if (category == null) {
                skip(skipped, KEY_OVERRIDES, entry, "the category is not pickaxe, shovel, axe, shears or none");
            } else {
                // A repeated block id replaces the earlier entry without counting a skip.
                newOverrides.put(blockId, category);
            }
        }
        Set<String> newBlacklist = new HashSet<>();
        for (String entry : entries(properties, KEY_BLACKLIST)) {
            // Entries come already trimmed; an id with inner spaces, such as "not an id", still
            // fails the pattern.
            String itemId = entry.toLowerCase(Locale.ROOT);
            if (ID.matcher(itemId).matches()) {
                newBlacklist.add(itemId);
            } else {
                skip(skipped, KEY_BLACKLIST, entry, "it is not a namespace:path item id");
            }
        }

        // Both collections are finished before either field changes, so the getters never see a
        // half-built map.
        overrides = newOverrides;
        blacklist = newBlacklist;
        keepToolSlotsOnDeath = flag(properties, KEY_KEEP_ON_DEATH, false, skipped);
        logSessionTransitions = flag(properties, KEY_LOG_SESSIONS, false, skipped);
        showToggleButton = flag(properties, KEY_TOGGLE_BUTTON, true, skipped);
        // Reset first, so a missing, empty or unusable value leaves FULL. An empty value is not
        // counted as skipped.
        indicatorStyle = IndicatorStyle.FULL;
        String style = properties.getProperty(KEY_INDICATOR);
        if (style != null && !style.trim().isEmpty()) {
            IndicatorStyle parsed = parse(IndicatorStyle.class, style);
            if (parsed == null) {
                skip(skipped, KEY_INDICATOR, style, "it is not full, corners, underline or none");
            } else {
                indicatorStyle = parsed;
            }
        }
        // The sizes count distinct ids, so repeated blacklist items count once.
        return new ReloadSummary(newOverrides.size(), newBlacklist.size(), skipped[0]);
    }

    /** The configured category for a block id such as {@code minecraft:glass}, or null. */
    @Nullable
    public static ToolCategory overrideFor(String blockId) {
        // The lookup matches exactly and stored keys are lowercase, so the caller must pass a
        // lowercase id.
        return overrides.get(blockId);
    }

    /** Whether the stack's item may not be put into a tool slot. */
    public static boolean isBlacklisted(ItemStack stack) {
        // When func_190926_b is true the stack is never blacklisted, and its registry name is not
        // read.
        if (stack.func_190926_b()) {
            return false;
        }
        ResourceLocation name = stack.func_77973_b().getRegistryName();
        // The full namespace:path form is compared with the lowercased ids stored by reload.
        return name != null && blacklist.contains(name.toString());
    }

    public static boolean keepToolSlotsOnDeath() {
        return keepToolSlotsOnDeath;
    }

    public static boolean logSessionTransitions() {
        return logSessionTransitions;
    }

    public static boolean showToggleButton() {
        return showToggleButton;
    }

    public static IndicatorStyle indicatorStyle() {
        return indicatorStyle;
    }

    /** The comma-separated, trimmed, non-empty entries of one key. */
    private static String[] entries(Properties properties, String key) {
        String value = properties.getProperty(key, "").trim();
        // The split also removes the spaces around each comma. String.split drops trailing empty
        // pieces, so "a,b," gives two entries, but "a,,b" gives an empty middle entry, which the
        // callers then skip and count.
        return value.isEmpty() ? new String[0] : value.split("\\s*,\\s*");
    }

    private static boolean flag(Properties properties, String key, boolean fallback, int[] skipped) {
        String value = properties.getProperty(key, "").trim();
        // Only true or false are accepted, in any case; "TRUE" parses, while "yes" or "1" is
        // skipped.
        if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")) {
            return Boolean.parseBoolean(value);
        }
        // A missing or blank value falls back without being counted.
        if (!value.isEmpty()) {
            skip(skipped, key, value, "it is not true or false");
        }
        return fallback;
    }

    /** The constant named by the value in any case, or null. */
    @Nullable
    private static <E extends Enum<E>> E parse(Class<E> type, String value) {
        for (E constant : type.getEnumConstants()) {
            // Compared without regard to case, so "Corners" gives CORNERS; the first constant in
            // declaration order that matches is returned.
            if (constant.name().equalsIgnoreCase(value.trim())) {
                return constant;
            }
        }
        return null;
    }

    private static void skip(int[] skipped, String key, String entry, String why) {
        // Counted before logging, so the summary and the warnings always agree.
        skipped[0]++;
        LOGGER.warn("Skipped {} entry '{}' in {}: {}", key, entry, file, why);
    }

    /** What one reload loaded and skipped. */
    public static final class ReloadSummary {
        private final int overridesLoaded;
        private final int blacklistLoaded;
        private final int skipped;

        /**
         * Package-private, so only code in this package creates summaries.
         */
        ReloadSummary(int overridesLoaded, int blacklistLoaded, int skipped) {
            this.overridesLoaded = overridesLoaded;
            this.blacklistLoaded = blacklistLoaded;
            this.skipped = skipped;
        }

        public int overridesLoaded() {
            return overridesLoaded;
        }

        public int blacklistLoaded() {
            return blacklistLoaded;
        }

        public int skipped() {
            return skipped;
        }

        /** True when something was skipped; the log says why. */
        public boolean hadProblems() {
            return skipped > 0;
        }
    }
}
