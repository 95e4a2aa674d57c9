/*
 * Handles /simplemotd for players only: with no subcommand or an unknown one it shows help, "set"
 * changes one or both MOTDs through Manager, and "reload" re-reads the plugin config. Each
 * subcommand checks its own permission before it checks the argument count. Replies go through
 * sendMessage, which puts the text between two banner lines and starts it in green. The method
 * returns true only after a successful set or reload, and false in every other case.
 */
package com.zenritec.simplemotd.system;

import java.util.regex.Pattern;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SimpleMOTDCommand
implements CommandExecutor {
    /**
     * '&' codes inside message are translated after the leading "&a", so any colour the caller
     * embeds overrides the green from that point on.
     */
    void sendMessage(Player player, String message) {
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&l&m-------&7&l[ &6&lSimpleMOTD &7&l]&r&7&l&m-------"));
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a" + message));
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&l&m-------&7&l[ &6&lSimpleMOTD &7&l]&r&7&l&m-------"));
    }

    void sendHelp(Player player) {
        this.sendMessage(player, "/simplemotd set ... &6- Set the motd\n&a/simplemotd reload &6- Reload from the config!");
    }

    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // Console and other non-player senders are turned away, since every reply below goes
        // through the Player-typed helpers.
        if (!(commandSender instanceof Player)) {
            commandSender.sendMessage("Only players can execute this command!");
            return false;
        }
        Player player = (Player)commandSender;
        if (command.getName().equalsIgnoreCase("simplemotd")) {
            if (args.length == 0) {
                this.sendHelp(player);
                return false;
            }
            if (args[0].equalsIgnoreCase("set")) {
                int commandChoice;
                String message;
                if (!player.hasPermission("simplemotd.set")) {
                    this.sendMessage(player, "You can't run this command!");
                    return false;
                }
                // Exactly three arguments are required, so the MOTD has to be a single word; '_'
                // is typed for a space and '||' for a line break.
                if (args.length == 3) {
                    // The digits-only check rejects signs and letters before parseInt, and the
                    // range check then rejects values such as 0 or 4 with the same reply.
                    if (!Pattern.matches("[0-9]+", args[1])) {
                        this.sendMessage(player, "Argument 2 must be a number! (1, 2 or 3)");
                        return false;
                    }
                    commandChoice = Integer.parseInt(args[1]);
                    if (commandChoice < 1 || commandChoice > 3) {
                        this.sendMessage(player, "Argument 2 must be a number! (1, 2 or 3)");
                        return false;
                    }
                    message = args[2];
                    // Choice 1 writes the join MOTD, 2 the server-list MOTD and 3 both.
                    switch (commandChoice) {
                        case 1: {
                            Manager.setISMotd(message);
                            // The echo previews the text as players will see it: "&aHi||there_all"
                            // shows "Hi" in green, then "there all" on a second line.
                            this.sendMessage(player, "Set joining (in-game) motd to:\n&r" + ChatColor.translateAlternateColorCodes('&', message.replace("\\u00A7", "&").replace("_", " ").replace("||", "\n")));
                            break;
                        }
                        case 2: {
                            Manager.setOSMotd(message);
                            this.sendMessage(player, "Set out of game motd to:\n&r" + ChatColor.translateAlternateColorCodes('&', message.replace("\\u00A7", "&").replace("_", " ").replace("||", "\n")));
                            break;
                        }
                        case 3: {
                            Manager.setISMotd(message);
                            Manager.setOSMotd(message);
                            this.sendMessage(player, "Set both motd(s) to:\n&r" + ChatColor.translateAlternateColorCodes('&', message.replace("\\u00A7", "&").replace("_", " ").replace("||", "\n")));
                            break;
                        }
                        default: {
                            this.sendMessage(player, "An error has occoured!");
                        }
                    }
                    return true;
                }
                // Reached for any argument count other than three, including "set" on its own.
                this.sendMessage(player, "Syntax: /simplemotd set 1/2/3 [motd] \n&61 = In-game motd (join) \n&62 = Out of game motd \n&63 = Both (1 & 2)");
                return false;
            }
            if (args[0].equalsIgnoreCase("reload")) {
                if (!player.hasPermission("simplemotd.reload")) {
                    this.sendMessage(player, "You don't have permission!");
                    return false;
                }
                // Extra arguments after "reload" are not ignored; the sender gets the syntax line
                // instead.
                if (args.length == 1) {
                    // Reloads the config the plugin holds, which Join reads on each join;
                    // Manager.getISMotd reads the file directly through Main.config instead.
                    Main.getInstance().reloadConfig();
                    this.sendMessage(player, "Reloaded config!");
                    return true;
                }
                this.sendMessage(player, "Syntax: /simplemotd reload");
                return false;
            }
            // Any other first argument falls back to the help text.
            this.sendHelp(player);
            return false;
        }
        return false;
    }
}
