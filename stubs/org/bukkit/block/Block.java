// Stand-in for the Bukkit server API.
package org.bukkit.block;

import org.bukkit.*;

/**
 * A concrete class here, unlike Bukkit, where Block is an interface.
 */
public class Block {
    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() { return type; }

    public void setType(Material type) { this.type = type; }

    public Block getRelative(BlockFace face) { return world.getBlockAt(x + face.offset[0], y + face.offset[1], z + face.offset[2]); }
}
