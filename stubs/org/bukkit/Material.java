// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Material {
    AIR(false), WATER(false), STONE(true);

    private final boolean solid;

    Material(boolean solid) { this.solid = solid; }

    public boolean isSolid() { return solid; }
}
