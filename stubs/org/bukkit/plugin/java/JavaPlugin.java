// Stand-in of the Bukkit API.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public class JavaPlugin {
    public void onEnable() {}

    public void onDisable() {}

    public Server getServer() { return Bukkit.server; }

    /**
     * This stub creates any command name, whereas Bukkit returns null for commands not declared in
     * plugin.yml.
     */
    public PluginCommand getCommand(String name) { return getServer().commands.computeIfAbsent(name, n -> new PluginCommand()); }
}
