// Stand-in for the Refraction library's ServerScheme: the server half of a screen.
package net.refractionapi.refraction.feature.scheme;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

public abstract class ServerScheme {
    RScreen screen;

    protected ServerScheme(ScreenScheme<?> scheme, ServerPlayer player) {
    }

    public void sendNbt(CompoundTag tag) {
        if (screen != null) screen.handle(new ScreenScheme.ScreenMessage(tag));
    }

    public abstract void handleMessage(ScreenScheme.ScreenMessage screenMessage);
}
