/*
 * Wraps one YAML file on disk, parsing it afresh on every read and rewriting it on every write.
 * The one-argument constructor targets a file inside this plugin's data folder, creating that
 * folder and writing the bundled default config when the file is absent. The two-argument
 * constructor targets a file in a sibling plugin folder and creates nothing. Because getConfig
 * reloads each call, set loads the file, changes one key and saves straight back, keeping no
 * cached state between calls.
 */
package com.zenritec.simplemotd.system;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigurationManager {
    private String pluginName = "SimpleMOTD";
    private String dir;
    private File configurationFile;

    public ConfigurationManager(String configFile)
    {
        dir = Main.getInstance().getDataFolder().toString();
        configurationFile = new File(Main.getInstance().getDataFolder(), configFile);

        if (!Main.getInstance().getDataFolder().exists()) {
            Main.getInstance().getDataFolder().mkdirs();
            Main.getInstance().getLogger().info("Making new folder for " + pluginName);
        }

        if (!configurationFile.exists()) {
            // saveDefaultConfig writes the plugin's bundled config.yml, whatever configFile name
            // was passed in.
            Main.getInstance().saveDefaultConfig();
            Main.getInstance().getLogger().info("Saving default config file for " + pluginName);
        }

    }

    public ConfigurationManager(String pluginFolder, String configFile)
    {
        dir = Main.getInstance().getDataFolder().getParent()+File.separator+pluginFolder;
        configurationFile = new File(dir, configFile);
    }

    public FileConfiguration getConfig()
    {
        return YamlConfiguration.loadConfiguration(configurationFile);
    }

    public File getFile()
    {
        return configurationFile;
    }

    public String getDir()
    {
        return dir;
    }

    public void setConfigurationFile(File file)
    {
        configurationFile = file;
    }

    public void set(String key, Object value)
    {
        FileConfiguration config = getConfig();
        config.set(key, value);
        try {
            config.save(configurationFile);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
}
