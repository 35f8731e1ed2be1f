// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.block.BlockFace;

public class Painting extends Entity {
    private Art art;
    private BlockFace facing;

    public Painting(Location location) { super(location); }

    public Art getArt() { return art; }

    /**
     * Always sets; Bukkit's setArt returns false when the art does not fit.
     */
    public void setArt(Art art) { this.art = art; }

    public BlockFace getFacing() { return facing; }

    public void setFacingDirection(BlockFace facing) { this.facing = facing; }
}
