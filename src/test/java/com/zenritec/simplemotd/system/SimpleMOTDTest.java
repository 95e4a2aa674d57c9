/*
 * Runs the SimpleMOTD plugin inside DedicatedServer and checks it through what it prints and logs.
 * Before every test, System.out is redirected into a buffer, Bukkit's logger collects message
 * texts into log, the plugin config and server.properties are deleted, a new server is started and
 * alex is made op. Tests then drive the plugin only through run(). A line that begins with a
 * player name is sent as that player, and one that begins with '/' is sent as the console. Files
 * on disk persist between tests, so each test relies on this reset running first.
 */
package com.zenritec.simplemotd.system;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.server.v1_8_R3.DedicatedServer;
import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SimpleMOTDTest {
    /**
     * Resolved against the working directory, matching the data folder DedicatedServer builds from
     * plugins plus the plugin name.
     */
    static final File CONFIG = new File("plugins/SimpleMOTD/config.yml");
    /**
     * Expected in-game MOTD from the default config, with & codes left untranslated.
     */
    static final String DEFAULT_MOTD = "&aWelcome to the server!\n&7Have fun.";
    /**
     * JUnit makes a new instance per test, so buffer, server and log start empty each time.
     */
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    DedicatedServer server = new DedicatedServer();
    List<String> log = new ArrayList<>();

    @BeforeEach
    void start() throws Exception {
        // Autoflush makes each println reach the buffer at once, so run() can read it right after
        // dispatch.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        // The filter returns log.add's result, true, so each record is still published after its
        // text is kept.
        Bukkit.getLogger().setFilter(record -> log.add(record.getMessage()));
        CONFIG.delete();
        new File("server.properties").delete();
        server.start();
        // hasPermission only reads the op flag, so alex passes permission checks and sam does not.
        server.dispatch("op alex");
    }

    /**
     * Clearing first means only this line's output is returned.
     */
    String run(String line) throws Exception {
        out.reset();
        server.dispatch(line);
        return out.toString("UTF-8");
    }

    @Test
    void enableAndDisable() throws Exception {
        server.stop();
        assertTrue(CONFIG.exists());
        assertEquals(Arrays.asList("Enabled SimpleMOTD v0.1 by SampleAuthor", "Disabling SimpleMOTD, Bye! :)"), log);
    }

    @Test
    void helpAndConsoleRefusal() throws Exception {
        assertTrue(run("sam /simplemotd").contains("- Set the motd"));
        assertTrue(run("sam /simplemotd what").contains("- Set the motd"));
        assertEquals("Only players can execute this command!\n", run("/simplemotd set 1 x"));
    }

    @Test
    void setInGameMotdAndGetISMotd() throws Exception {
        // Example: "&aHi_all||&bBye" becomes "&aHi all\n&bBye", since underscores turn into spaces
        // and || into a newline; the echo shows it translated to § codes after a reset.
        assertTrue(run("alex /simplemotd set 1 &aHi_all||&bBye").contains("motd to:\n\u00a7r\u00a7aHi all\n\u00a7bBye"));
        assertEquals("&aHi all\n&bBye", Manager.getISMotd());
        // Mode 1 changes only the in-game MOTD, so server.properties is never written.
        assertFalse(new File("server.properties").exists());
    }

    @Test
    void setServerListMotdAndGetOSMotd() throws Exception {
        run("alex /simplemotd set 2 &cBig_Server");
        // A second server reloads server.properties and replaces the instance
        // MinecraftServer.getServer() returns.
        new DedicatedServer().start();
        assertEquals("\u00a7cBig Server", Manager.getOSMotd());
        // Mode 2 leaves the in-game MOTD at its default.
        assertEquals(DEFAULT_MOTD, Manager.getISMotd());
    }

    @Test
    void setBothMotds() throws Exception {
        run("alex /simplemotd set 3 &aHi||&bBye");
        assertEquals("&aHi\n&bBye", Manager.getISMotd());
        assertEquals("\u00a7aHi\n\u00a7bBye", Manager.getOSMotd());
    }

    @Test
    void reloadReadsEditedConfig() throws Exception {
        assertEquals(1, Main.getInstance().getConfig().getInt("MotdDelay"));
        // The config is cached until reload, so without the reload command getInt would still give
        // 1.
        Files.write(CONFIG.toPath(), "MotdDelay: 7".getBytes());
        run("alex /simplemotd reload");
        assertEquals(7, Main.getInstance().getConfig().getInt("MotdDelay"));
    }

    @Test
    void joinSendsMotdAfterDelay() throws Exception {
        run("join sam");
        // Nothing is sent at 0.5 s, and both lines have arrived by 1.5 s.
        Thread.sleep(500);
        assertEquals("", out.toString());
        Thread.sleep(1000);
        assertEquals("[sam] \u00a7aWelcome to the server!\n[sam] \u00a77Have fun.\n", out.toString("UTF-8"));
    }

    @Test
    void configurationManagerOfOtherPlugin() {
        new File("plugins/Other/config.yml").delete();
        ConfigurationManager other = new ConfigurationManager("Other", "config.yml");
        other.set("MotdDelay", 5);
        assertEquals(new File("plugins/Other/config.yml"), other.getFile());
        assertEquals(5, other.getConfig().getInt("MotdDelay"));
    }

    @Test
    void commandErrors() throws Exception {
        assertTrue(run("sam /simplemotd set 1 x").contains("can't run"));
        assertTrue(run("sam /simplemotd reload").contains("don't have permission"));
        // A mode that is not a number, or is outside 1 to 3, gives the same error.
        assertTrue(run("alex /simplemotd set x y").contains("must be a number!"));
        assertTrue(run("alex /simplemotd set 0 y").contains("must be a number!"));
        assertTrue(run("alex /simplemotd set 4 y").contains("must be a number!"));
        assertTrue(run("alex /simplemotd set 1").contains("Syntax: /simplemotd set"));
        assertTrue(run("alex /simplemotd reload now").contains("Syntax: /simplemotd reload"));
        // None of the refused commands changed the MOTD.
        assertEquals(DEFAULT_MOTD, Manager.getISMotd());
    }
}
