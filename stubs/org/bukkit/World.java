// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;

public class World {
    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    final Set<Chunk> unloaded = new HashSet<>();

    public World(String name) { this.name = name; }

    public String getName() { return name; }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z));
    }

    public Chunk getChunkAt(int x, int z) { unloaded.remove(new Chunk(this, x, z)); return new Chunk(this, x, z); }

    public boolean isChunkLoaded(int x, int z) { return !unloaded.contains(new Chunk(this, x, z)); }

    /**
     * Returns the live list, which Entity.remove edits; Bukkit returns a new list.
     */
    public List<Entity> getEntities() { return entities; }

    /** Spawns paintings only. */
    public <T extends Entity> T spawn(Location location, Class<T> type) {
        T entity = type.cast(new Painting(location));
        entities.add(entity);
        return entity;
    }
}
