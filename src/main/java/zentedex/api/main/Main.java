/*
 * Entry point of the plugin. On enable it sets up MySQL, connects and creates the table, then
 * registers the join listener and the coins command. Each join makes sure the player has a coin
 * row.
 */
package zentedex.api.main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

import zentedex.api.api.CoinAPI;
import zentedex.api.commands.CoinCommand;
import zentedex.api.mysql.MySQL;

public class Main extends JavaPlugin implements Listener{

    //**** Variabeln erstellen ****//

    private static Main instance;


    /**
     * Shared prefix for the messages CoinCommand sends; the § codes are Minecraft colour codes.
     */
    public static String prefix = "§8[§6Coins§8] ";

    public void onEnable(){

        instance = this;

        //**** MySQL ****//

        FileManager.setStandardMySQL();
        // The settings must be read before connect, and the connection must exist before
        // createTable.
        FileManager.readMySQL();
        MySQL.connect();
        MySQL.createTable();
        getServer().getPluginManager().registerEvents(this, this);

        //**** Befehle ****//
        getCommand("coins").setExecutor(new CoinCommand());
    }

    public void onDisable(){
        // Closes the database connection when the plugin is disabled.
        MySQL.close();
    }

    public static Main getInstance() {
        return instance;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        // Creates the player's row with 100 coins on the first join, if it is not already there.
        CoinAPI.playerCreate(e.getPlayer());
    }
}
