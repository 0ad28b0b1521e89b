// Stand-in for Minecraft's server, handed to server lifecycle listeners.
package net.minecraft.server;

public class MinecraftServer {
}
