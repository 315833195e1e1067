/*
 * Keeps each player's coin balance in a MySQL table named coins, keyed by the player's UUID,
 * through static SQL calls. Reads first make sure the player has a row, creating one at 100 coins
 * if needed. give and remove read the current balance, compute the new total and write it back.
 * Every write then fires a PlayerCoinEvent for that player.
 */
package zentedex.api.api;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import zentedex.api.events.PlayerCoinEvent;
import zentedex.api.mysql.MySQL;

public class CoinAPI {

    private static void callEvent(Player p){
        Bukkit.getPluginManager().callEvent(new PlayerCoinEvent(p));
    }

    //**** Spler Coins Verwaltung ****//

    public static void givePlayerCoins(Player p, int coins){
        // Computed from a fresh read, so 100 existing plus 25 given stores 125.
        int coins_existing = getPlayerCoins(p);
        int newcoins = (coins_existing + coins);
        MySQL.update("UPDATE coins SET coins = '" + newcoins + "' WHERE uuid='" + p.getUniqueId().toString() + "';");
        callEvent(p);
    }

    public static void removePlayerCoins(Player p, int coins){
        int coins_existing = getPlayerCoins(p);
        // No lower bound is applied: 100 minus 150 stores -50.
        int newcoins = (coins_existing - coins);
        MySQL.update("UPDATE coins SET coins = '" + newcoins + "' WHERE uuid='" + p.getUniqueId().toString() + "';");
        callEvent(p);
    }

    public static void setPlayerCoins(Player p, int coins){
        MySQL.update("UPDATE coins SET coins = '" + coins + "' WHERE uuid = '" + p.getUniqueId().toString() + "';");
        callEvent(p);
    }

    /**
     * Calls playerCreate first, so a new player reads 100; a null result or a SQLException yields
     * 0.
     */
    public static int getPlayerCoins(Player p){
        int coins = 0;
        playerCreate(p);
        ResultSet rs = MySQL.getResult("SELECT * FROM coins WHERE uuid = '" + p.getUniqueId() + "'");
        try{
            if(rs.next()) coins = rs.getInt("coins");
        }catch(NullPointerException e2) {
            e2.printStackTrace();
            return coins;
        }catch (SQLException e) {
            e.printStackTrace();
            return coins;
        }
        return coins;
    }

    public static void playerCreate(Player p) {
        int lengh = 0;
        // Counts matching rows; only when none are counted, including a null result or a failure
        // before the first row, is a row inserted with 100 coins.
        ResultSet rs = MySQL.getResult("SELECT * FROM coins WHERE uuid='"+p.getUniqueId() + "';");
        if(rs != null) {
            try {
                while(rs.next()){
                    lengh++;
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if(lengh < 1) {
            MySQL.update("INSERT INTO coins (uuid, coins) VALUES ('" + p.getUniqueId() + "', '100')");
        }
    }
}
