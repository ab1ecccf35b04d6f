// Stand-in for Minecraft's server world (not the real game): it also queues the server's tasks
// for the next tick.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorldServer extends World {
    private final List<Runnable> tasks = new ArrayList<>();

    public WorldServer() {
        super(false, new HashMap<>());
    }

    public void func_152344_a(Runnable task) {
        tasks.add(task);
    }

    /** Runs the queued tasks; the ones they queue wait for the next tick. */
    public void runTasks() {
        List<Runnable> due = new ArrayList<>(tasks);
        tasks.clear();
        due.forEach(Runnable::run);
    }
}
