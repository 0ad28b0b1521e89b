// Stand-in for the Refraction library's RScreen: the client half, linked in-process to its server half.
package net.refractionapi.refraction.feature.scheme;

import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;

public interface RScreen {
    void handle(ScreenScheme.ScreenMessage screenMessage);

    default void sendNbt(CompoundTag tag) {
        ScreenScheme.LINKS.get(this).handleMessage(new ScreenScheme.ScreenMessage(tag));
    }

    default void sendNbt(Consumer<CompoundTag> filler) {
        CompoundTag tag = new CompoundTag();
        filler.accept(tag);
        sendNbt(tag);
    }
}
