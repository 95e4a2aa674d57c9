// Stand-in for the Minecraft 1.8 server, also Bukkit's Server and PluginManager.
package net.minecraft.server.v1_8_R3;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class DedicatedServer extends MinecraftServer {
    private final File propertiesFile = new File("server.properties");
    private final Properties properties = new Properties();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        DedicatedServer server = new DedicatedServer();
        server.start();
        Scanner console = new Scanner(System.in);
        for (String line; console.hasNextLine() && !(line = console.nextLine()).equals("stop"); ) {
            server.dispatch(line);
        }
        server.stop();
    }

    public void start() throws Exception {
        if (propertiesFile.exists()) {
            try (FileInputStream in = new FileInputStream(propertiesFile)) {
                properties.load(in);
            }
        }
        Map<String, Object> description = new Yaml().load(DedicatedServer.class.getResourceAsStream("/plugin.yml"));
        for (String name : ((Map<String, ?>) description.get("commands")).keySet()) {
            commands.put(name, new Command(name));
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.init(this, new File("plugins", (String) description.get("name")));
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
    }

    public void dispatch(String line) throws Exception {
        String[] words = line.split(" ");
        if (words[0].equals("join")) {
            PlayerJoinEvent event = new PlayerJoinEvent(getPlayer(words[1]));
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                        method.invoke(listener, event);
                    }
                }
            }
        } else if (words[0].equals("op")) {
            getPlayer(words[1]).op = true;
        } else {
            int i = line.startsWith("/") ? 0 : 1;
            CommandSender sender = i == 0 ? System.out::println : getPlayer(words[0]);
            commands.get(words[i].substring(1)).execute(sender, words[i].substring(1), Arrays.copyOfRange(words, i + 1, words.length));
        }
    }

    private Player getPlayer(String name) {
        return players.computeIfAbsent(name, Player::new);
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public DedicatedServer getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // The plugin argument is ignored; Bukkit ties the handlers to it and refuses a disabled
        // plugin.
        listeners.add(listener);
    }

    public DedicatedServer getPropertyManager() {
        return this;
    }

    public void setProperty(String key, Object value) {
        properties.setProperty(key, String.valueOf(value));
    }

    public String getString(String key, String defaultValue) {
        // Returns the default without storing it, unlike Minecraft's property manager, which
        // writes a missing key back and saves the file.
        return properties.getProperty(key, defaultValue);
    }

    public void savePropertiesFile() {
        try (FileOutputStream out = new FileOutputStream(propertiesFile)) {
            properties.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
