// Stand-in of the Bukkit API.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    public static Server server;

    public static PluginManager getPluginManager() { return server.getPluginManager(); }

    /**
     * This stub does an exact, case-sensitive lookup, unlike Bukkit, which matches names
     * case-insensitively.
     */
    public static Player getPlayer(String name) { return server.players.get(name); }
}
