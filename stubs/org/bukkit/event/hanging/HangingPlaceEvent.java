// Stand-in for the Bukkit server API.
package org.bukkit.event.hanging;

import org.bukkit.entity.Entity;

public class HangingPlaceEvent extends HangingEvent {

    public HangingPlaceEvent(Entity entity) { super(entity); }
}
