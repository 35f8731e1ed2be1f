// Stand-in for the Bukkit server API.
package org.bukkit.event.hanging;

import org.bukkit.entity.Entity;

public class HangingBreakByEntityEvent extends HangingBreakEvent {
    private final Entity remover;

    /**
     * Takes any Entity, where Bukkit's constructor takes a Hanging.
     */
    public HangingBreakByEntityEvent(Entity entity, Entity remover) {
        super(entity, RemoveCause.ENTITY);
        this.remover = remover;
    }

    public Entity getRemover() { return remover; }
}
