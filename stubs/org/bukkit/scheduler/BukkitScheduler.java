// Stand-in for the Bukkit server API.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private long currentTick;

    /**
     * Returns no task, and scheduling the same Runnable again replaces its pending run.
     */
    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) { tasks.put(task, currentTick + delay); }

    /** Host side: lets ticks pass. */
    public void tick(long ticks) {
        currentTick += ticks;
        for (Runnable task : List.copyOf(tasks.keySet())) {
            if (tasks.get(task) <= currentTick) {
                tasks.remove(task);
                task.run();
            }
        }
    }
}
