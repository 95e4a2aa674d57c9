/*
 * Sends each line of the "MOTD" list from the plugin config to a joining player after a delay,
 * translating '&' colour codes. A new thread runs the wait and the sends for each join, so the
 * event handler returns at once.
 */
package com.zenritec.simplemotd.system;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Join
implements Listener
{
    @EventHandler
    public void onJoin(PlayerJoinEvent e)
    {
        new Thread(() -> {
            try {
                // "MotdDelay" is given in seconds; defaults to one second
                Thread.sleep(Main.getInstance().getConfig().contains("MotdDelay") ? Main.getInstance().getConfig().getInt("MotdDelay")*1000 : 1000);
            }
            catch (InterruptedException ie) {
                // If the sleep is interrupted, the trace is printed and the lines are still sent
                // straight away.
                ie.printStackTrace();
            }
            for (String s : Main.getInstance().getConfig().getStringList("MOTD")) {
                e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', s));
            }
        }).start();
    }
}
