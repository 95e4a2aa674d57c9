// Stand-in for the Minecraft 1.8 server.
package net.minecraft.server.v1_8_R3;

public abstract class MinecraftServer {
    private static MinecraftServer server;

    protected MinecraftServer() {
        server = this;
    }

    public static MinecraftServer getServer() {
        return server;
    }
}
