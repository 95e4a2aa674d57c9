/*
 * Plugin entry point: on enable it stores itself in a static field that other classes reach
 * through getInstance, registers the /simplemotd executor and the join listener, then builds the
 * ConfigurationManager for config.yml. getInstance returns null until onEnable has run.
 */
package com.zenritec.simplemotd.system;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
    static Main instance;
    static ConfigurationManager config;
    @Override
    public void onEnable() {
        instance = this;
        Bukkit.getLogger().info("Enabled SimpleMOTD v0.1 by SampleAuthor");
        getCommand("simplemotd").setExecutor(new SimpleMOTDCommand());
        getServer().getPluginManager().registerEvents(new Join(), this);
        config = new ConfigurationManager("config.yml");
    }
    @Override
    public void onDisable() {
        Bukkit.getLogger().info("Disabling SimpleMOTD, Bye! :)");
    }
    public static Main getInstance() {
        return instance;
    }

}
