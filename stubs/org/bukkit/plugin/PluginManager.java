// Stand-in for the Bukkit server API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;
import org.bukkit.event.hanging.HangingEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Public methods only; Bukkit also registers non-public handlers declared by the
        // listener's class.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                method.setAccessible(true);
                handlers.put(method, listener);
            }
        }
    }

    /** Host side: runs the handlers in priority order. */
    public void callEvent(HangingEvent event) throws ReflectiveOperationException {
        for (EventPriority priority : EventPriority.values()) {
            for (Method method : handlers.keySet()) {
                EventHandler handler = method.getAnnotation(EventHandler.class);
                if (handler.priority() == priority && method.getParameterTypes()[0].isInstance(event)
                        && !(handler.ignoreCancelled() && event.isCancelled())) {
                    // Handler exceptions propagate here; Bukkit logs them and goes on.
                    method.invoke(handlers.get(method), event);
                }
            }
        }
    }
}
