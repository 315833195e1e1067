// Stand-in of the Bukkit API's server; main() is a console server: "join <name> [op]", "<name> /coins ...".
package org.bukkit;

import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    final Map<String, Player> players = new HashMap<>();
    public final Map<String, PluginCommand> commands = new HashMap<>();

    public Server() { Bukkit.server = this; }

    public PluginManager getPluginManager() { return pluginManager; }

    public JavaPlugin load() throws Exception {
        String yml = new String(getClass().getResourceAsStream("/plugin.yml").readAllBytes());
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.split("(?m)^main: *")[1].split("\\s")[0]).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    /**
     * Bukkit has no join method. Here a second join under the same name replaces the stored player
     * and fires a new join event.
     */
    public Player join(String name, boolean op) {
        Player p = new Player(name, op);
        players.put(name, p);
        pluginManager.callEvent(new PlayerJoinEvent(p));
        return p;
    }

    /**
     * Bukkit's dispatchCommand takes the line without a slash, while this stub drops the first
     * character. Unknown commands are silently ignored.
     */
    public void dispatch(CommandSender p, String line) {
        String[] w = line.substring(1).split(" +");
        PluginCommand c = commands.get(w[0]);
        if (c != null) c.executor.onCommand(p, c, w[0], Arrays.copyOfRange(w, 1, w.length));
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        JavaPlugin plugin = server.load();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String[] w = (in.nextLine().trim() + " ").split(" +", 2);
            if (w[0].equals("join")) server.join(w[1].split(" ")[0], w[1].endsWith(" op "));
            else if (server.players.containsKey(w[0]) && w[1].startsWith("/")) server.dispatch(server.players.get(w[0]), w[1]);
        }
        plugin.onDisable();
    }
}
