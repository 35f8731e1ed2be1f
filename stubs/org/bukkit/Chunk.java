// Stand-in for the Bukkit server API.
package org.bukkit;

import org.bukkit.entity.Entity;

public record Chunk(World world, int x, int z) {

    /**
     * Only marks the chunk and returns nothing; Bukkit's unload returns a boolean.
     */
    public void unload() { world.unloaded.add(this); }

    public Entity[] getEntities() {
        return world.getEntities().stream().filter(e -> e.getLocation().getBlockX() >> 4 == x && e.getLocation().getBlockZ() >> 4 == z).toArray(Entity[]::new);
    }
}
