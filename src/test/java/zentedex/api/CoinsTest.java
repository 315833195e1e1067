/*
 * Tests the coin plugin end to end through the stub server against a live MySQL database. Before
 * each test, the plugin is loaded from plugin.yml, this class registers as a listener, and an
 * operator and a normal player join. The tests then check chat replies, stored rows and fired
 * PlayerCoinEvents. Names get a base-36 nanoTime suffix, so rows left in the table by earlier runs
 * don't collide.
 */
package zentedex.api;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.sql.*;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.*;

import zentedex.api.api.CoinAPI;
import zentedex.api.events.PlayerCoinEvent;
import zentedex.api.main.Main;
import zentedex.api.mysql.MySQL;

public class CoinsTest implements Listener {
    final String id = Long.toString(System.nanoTime(), 36), u = "u" + id;
    final List<String> events = new ArrayList<>();
    final Server server = new Server();
    JavaPlugin plugin;
    Player admin, user;

    @BeforeEach
    void start() throws Exception {
        plugin = server.load();
        server.getPluginManager().registerEvents(this, new JavaPlugin());
        admin = server.join("a" + id, true);
        user = server.join(u, false);
    }

    @AfterEach
    void stop() { plugin.onDisable(); }

    @EventHandler
    public void onCoins(PlayerCoinEvent e) { events.add(e.getPlayer().getName() + CoinAPI.getPlayerCoins(e.getPlayer())); }

    /**
     * Joins the coin values of all the player's rows with commas, so a duplicate row would show up
     * as "100,105" rather than one number. With no row at all, the result is null.
     */
    static String stored(Player p) throws SQLException {
        PreparedStatement st = MySQL.con.prepareStatement("SELECT GROUP_CONCAT(coins) FROM coins WHERE uuid = ?");
        st.setString(1, p.getUniqueId().toString());
        ResultSet rs = st.executeQuery();
        rs.next();
        return rs.getString(1);
    }

    /**
     * Runs one /coins command as p and takes its first reply. That reply must start with
     * Main.prefix and end with the expected text, and it is used as the failure message.
     */
    void coins(Player p, String args, String end) {
        server.dispatch(p, "/coins " + args);
        String m = p.messages.remove(0);
        assertTrue(m.startsWith(Main.prefix) && m.endsWith(end), m);
    }

    @Test
    void startWritesDefaultsOnceAndStopCloses() throws Exception {
        Path file = Path.of("plugins/CoinAPI/mysql.properties");
        plugin.onDisable();
        assertTrue(MySQL.con.isClosed());
        Files.delete(file);
        plugin = server.load();
        String written = Files.readString(file);
        Files.writeString(file, written.replace("host=localhost", "host=127.0.0.1"));
        plugin.onDisable();
        plugin = server.load();
        assertEquals("127.0.0.1", MySQL.host);
    }

    @Test
    void joinGivesOneRowOf100Once() throws Exception {
        assertEquals("100", stored(user));
        CoinAPI.givePlayerCoins(user, 5);
        // Joining again must neither add a second row nor reset the balance: 100 + 5 stays 105.
        server.join(u, false);
        assertEquals("105", stored(user));
    }

    @Test
    void withoutPermissionArgumentsAreIgnored() throws Exception {
        coins(user, admin.getName() + " set 5", "Du hast §6100 §7Coins.");
        // The method reference acts as a non-player sender whose replies go into events. One entry
        // in total means one reply and no PlayerCoinEvent.
        server.dispatch(events::add, "/coins a" + id + " set 5");
        assertEquals(1, events.size());
        assertEquals("100", stored(admin));
    }

    @Test
    void withPermissionShowsOwnOrNamedBalance() {
        coins(admin, "", "Du hast §6100 §7Coins.");
        coins(admin, u, u + " §7hat §6100 §7coins.");
        coins(admin, "x" + id, "nicht online.");
    }

    @Test
    void giveRemoveSetStoreTellAndFire() throws Exception {
        coins(admin, u + " give 25", " 25 Coin(s) gegeben.");
        coins(admin, u + " remove 175", "175 Coin(s) entfernt.");
        coins(admin, u + " set 7", " 7 Coin(s) gesetzt.");
        // Each event records the balance after its step: 100 + 25 = 125, then 125 − 175 = −50 with
        // no floor at zero, then 7.
        assertEquals(List.of(u + 125, u + -50, u + 7), events);
    }

    @Test
    void threeArgumentErrorsChangeNothing() throws Exception {
        coins(admin, "x" + id + " give 5", "nich online.");
        coins(admin, u + " foo x", "keine Zahl.");
        coins(admin, u + " foo 5", "set, give, remove");
        assertEquals(List.of(), events);
    }

    @Test
    void apiCreatesMissingRowAndGivesZeroOnFailure() throws Exception {
        // This player is created without joining, so no join handler has made a row, and the read
        // itself must insert the default of 100.
        Player absent = new Player("n" + id, false);
        assertEquals(100, CoinAPI.getPlayerCoins(absent));
        plugin.onDisable();
        // With the connection closed by onDisable, the read must return 0 instead of throwing.
        assertEquals(0, CoinAPI.getPlayerCoins(absent));
    }
}
