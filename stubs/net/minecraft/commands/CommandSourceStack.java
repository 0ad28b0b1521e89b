// Stand-in for Minecraft's command source: a player (or the console when null) with a permission level.
package net.minecraft.commands;

import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public boolean m_230897_() {
        return player != null;
    }

    public ServerPlayer m_230896_() {
        return player;
    }
}
