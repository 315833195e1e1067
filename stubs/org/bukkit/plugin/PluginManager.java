// Stand-in of the Bukkit API: calls each registered @EventHandler that takes the event.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Listener> listeners = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    /**
     * This stub lets handler exceptions propagate, whereas Bukkit logs them and goes on calling
     * the other handlers.
     */
    public void callEvent(Event event) {
        for (Listener l : listeners)
            for (Method m : l.getClass().getMethods())
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event))
                    try { m.invoke(l, event); } catch (Exception e) { throw new RuntimeException(e); }
    }
}
