// Stand-in for the Bukkit server API.
package org.bukkit;

import org.bukkit.entity.Entity;

public record Chunk(World world, int x, int z) {

    public boolean isLoaded() { return !world.unloaded.contains(this); }

    public void unload() { world.unloaded.add(this); }

    public Entity[] getEntities() {
        return world.getEntities().stream().filter(e -> e.getLocation().getChunk().equals(this)).toArray(Entity[]::new);
    }
}
