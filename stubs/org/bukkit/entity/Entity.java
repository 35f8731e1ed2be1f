// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.*;

public class Entity {
    private final Location location;

    public Entity(Location location) { this.location = location; }

    /**
     * Returns the stored object; Bukkit returns a copy.
     */
    public Location getLocation() { return location; }

    public World getWorld() { return location.getWorld(); }

    public void remove() { getWorld().getEntities().remove(this); }
}
