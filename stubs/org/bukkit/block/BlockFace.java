// Stand-in for the Bukkit server API.
package org.bukkit.block;

public enum BlockFace {
    NORTH(0, 0, -1), SOUTH(0, 0, 1), EAST(1, 0, 0), WEST(-1, 0, 0), UP(0, 1, 0), DOWN(0, -1, 0);

    final int[] offset;

    BlockFace(int... offset) { this.offset = offset; }

    /** The constants stand in opposite pairs. */
    public BlockFace getOppositeFace() { return values()[ordinal() ^ 1]; }
}
