// Stand-in for the Bukkit server API.
package org.bukkit.event.hanging;

import org.bukkit.entity.Entity;

public abstract class HangingEvent {
    private final Entity entity;
    private boolean cancelled;

    HangingEvent(Entity entity) { this.entity = entity; }

    public Entity getEntity() { return entity; }

    /**
     * Bukkit's HangingEvent itself is not cancellable; only some subclasses are.
     */
    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
