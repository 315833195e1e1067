/*
 * Handles the coins command for players. Console senders are refused. Players without the
 * system.coins permission only ever see their own balance, whatever arguments they give. With the
 * permission, one argument looks up an online player's balance, and three or more apply give,
 * remove or set to that player through CoinAPI. Any other argument count shows the sender's own
 * balance.
 */
package zentedex.api.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import zentedex.api.api.CoinAPI;
import zentedex.api.main.Main;

public class CoinCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
        if(!(sender instanceof Player)){
            sender.sendMessage(Main.prefix + "§cDieser Befehl ist nur für Spieler.");
            return true;
        }
        Player p = (Player) sender;

        // Without the permission, all arguments are ignored.
        if(!p.hasPermission("system.coins")){
            p.sendMessage(Main.prefix + "§7Du hast §6" + CoinAPI.getPlayerCoins(p) + " §7Coins.");
        }else{
            // Zero or two arguments fall through to the own-balance message; exactly one is a
            // lookup.
            if(args.length < 3){
                if(args.length == 1){
                    // Bukkit.getPlayer only finds online players and returns null otherwise, which
                    // ends the command with a message.
                    Player target = Bukkit.getPlayer(args[0]);

                    if(target == null){
                        p.sendMessage(Main.prefix + "§cDieser Spieler ist nicht online.");
                        return true;
                    }

                    p.sendMessage(Main.prefix + "§7Der Spieler " + target.getName() + " §7hat §6" + CoinAPI.getPlayerCoins(target) + " §7coins.");

                }else{
                    p.sendMessage(Main.prefix + "§7Du hast §6" + CoinAPI.getPlayerCoins(p) + " §7Coins.");
                }
            }else{
                // Three or more arguments: args[0] is the target, args[1] the action, args[2] the
                // amount, and any further arguments are ignored.
                Player target = Bukkit.getPlayer(args[0]);

                if(target == null){
                    p.sendMessage(Main.prefix + "§cDieser Spieler ist nich online.");
                    return true;
                }

                String befehl = args[1];
                int amount = 0;
                try{
                    // parseInt rejects text such as "abc" and values outside the int range such as
                    // "3000000000". Negative values parse and are passed to CoinAPI as they are.
                    amount = Integer.parseInt(args[2]);
                }catch(Exception e){
                    p.sendMessage(Main.prefix + "§cDieser Wert ist keine Zahl.");
                    return true;
                }

                // Matching on the String is case-sensitive, so "Give" reaches the default branch.
                switch (befehl){
                    case "give":
                        CoinAPI.givePlayerCoins(target, amount);
                        p.sendMessage(Main.prefix + "§7Du hast dem Spieler " + target.getDisplayName() + "§7 " + amount + " Coin(s) gegeben.");
                        return true;
                    case "remove":
                        CoinAPI.removePlayerCoins(target, amount);
                        p.sendMessage(Main.prefix + "§7Du hast dem Spieler " + target.getDisplayName() + " §7" + amount + " Coin(s) entfernt.");
                        return true;
                    case "set":
                        CoinAPI.setPlayerCoins(target, amount);
                        p.sendMessage(Main.prefix + "§7Du hast dem Spieler " + target.getDisplayName() + "§7 " + amount + " Coin(s) gesetzt.");
                        return true;
                    default:
                        p.sendMessage(Main.prefix + "§7Dieses Befehl gibt es nich. Verwende: set, give, remove");
                        return true;

                }
            }
        }
        // Every path returns true, so Bukkit never prints the command's usage text.
        return true;
    }
}
