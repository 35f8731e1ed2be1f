// Stand-in for the Bukkit server API.
package org.bukkit.event.hanging;

import org.bukkit.entity.Entity;

public class HangingBreakEvent extends HangingEvent {
    private final RemoveCause cause;

    /**
     * Takes any Entity, where Bukkit's constructor requires a Hanging.
     */
    public HangingBreakEvent(Entity entity, RemoveCause cause) {
        super(entity);
        this.cause = cause;
    }

    public RemoveCause getCause() { return cause; }

    public enum RemoveCause { ENTITY, EXPLOSION, OBSTRUCTION, PHYSICS, DEFAULT }
}
