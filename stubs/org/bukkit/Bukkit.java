// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static final Map<String, World> worlds = new LinkedHashMap<>();
    private static PluginManager pluginManager;
    private static BukkitScheduler scheduler;

    /** Host side: a fresh server with these worlds. */
    public static void startServer(String... worldNames) {
        worlds.clear();
        for (String name : worldNames) {
            worlds.put(name, new World(name));
        }
        pluginManager = new PluginManager();
        scheduler = new BukkitScheduler();
    }

    public static World getWorld(String name) { return worlds.get(name); }

    /**
     * A live view of the map; Bukkit returns a new list.
     */
    public static Collection<World> getWorlds() { return worlds.values(); }

    public static PluginManager getPluginManager() { return pluginManager; }

    public static BukkitScheduler getScheduler() { return scheduler; }
}
