package com.veldemex.toolslots;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.minecraft.client.main.Main;

/** Plays the game through its launcher, in this process, and returns what it printed. */
final class Play {
    /**
     * Three tools given, the pickaxe and the axe put into their tool slots, position 4 chosen and
     * selected, dirt in position 3 (index 2).
     */
    static final String[] TOOLS_READY = {
            "give iron_pickaxe ; give iron_axe ; give dirt 64 ; inventory", "click 340 64",
            "shift-click 168 203 ; shift-click 186 203 ; click 222 112", "close ; select 4"};

    /** TOOLS_READY, then the dirt moved into position 4. */
    static final String[] DIRT_IN_POSITION = concat(TOOLS_READY, "inventory", "click 204 202 ; click 222 202", "close");

    private Play() {
    }

    static String run(File gameDir, String... lines) throws Exception {
        PrintStream out = System.out;
        InputStream in = System.in;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        System.setIn(new ByteArrayInputStream((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8)));
        try {
            Main.main(new String[] {"--gameDir", gameDir.getPath(), ToolSlotsMod.class.getName()});
        } finally {
            System.setOut(out);
            System.setIn(in);
        }
        return printed.toString("UTF-8");
    }

    static File config(File gameDir, String... lines) throws Exception {
        File file = new File(gameDir, "config/toolslots.cfg");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
        return file;
    }

    static String[] concat(String[] first, String... more) {
        String[] all = new String[first.length + more.length];
        System.arraycopy(first, 0, all, 0, first.length);
        System.arraycopy(more, 0, all, first.length, more.length);
        return all;
    }
}
