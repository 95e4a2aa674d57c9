/*
 * Reads and writes two messages of the day: the server-list MOTD kept in the dedicated server's
 * properties, and the join MOTD kept as the "MOTD" string list in the plugin config. Setters take
 * one string in command syntax; getters return the text joined with newlines.
 */
package com.zenritec.simplemotd.system;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_8_R3.DedicatedServer;
import net.minecraft.server.v1_8_R3.MinecraftServer;

public class Manager {
    // '&' marks colour codes, '_' stands for a space and '||' for a line break
    public static void setOSMotd(String s) {
        ((DedicatedServer)MinecraftServer.getServer()).getPropertyManager().setProperty("motd", s.replace("&", "\u00a7").replace("_", " ").replace("||", "\n"));
        ((DedicatedServer)MinecraftServer.getServer()).getPropertyManager().savePropertiesFile();
    }
    /**
     * Splits on '||' into separate list entries rather than newlines, so "&aHi||&bAll" is stored
     * as [&aHi, &bAll]; '&' codes stay as typed for Join to translate.
     */
    public static void setISMotd(String s) {
        List<String> list = new ArrayList<String>();
        for (String str : s.split("\\|\\|")) {
            list.add(str.replace("\\u00A7", "&").replace("_", " "));
        }
        System.out.println(list.toString());
        Main.getInstance().getConfig().set("MOTD", list);
        Main.getInstance().saveConfig();
    }
    public static String getOSMotd() {
        // When the property has no value, a two-line red and green default with section-sign codes
        // is returned.
        return ((DedicatedServer)MinecraftServer.getServer()).getPropertyManager().getString("motd", "&cA Minecraft\n&aServer!".replace("&", "\u00a7"));
    }
    public static String getISMotd() {
        StringBuilder sb = new StringBuilder();
        // Joins entries with a newline and none after the last, so [a, b] gives "a\nb"; each
        // Main.config.getConfig call reparses the file on disk.
        for (int i = 0; i < Main.config.getConfig().getStringList("MOTD").size(); ++i) {
            String str = Main.config.getConfig().getStringList("MOTD").get(i);
            sb.append(str);
            if (i == Main.config.getConfig().getStringList("MOTD").size() - 1) continue;
            sb.append("\n");
        }
        return sb.toString().replace("\\u00A7", "&");
    }
}
