/*
 * Reads and writes the spawnable tag through TagIO, caching it so later loads reuse the last read
 * or saved tag.
 */
package net.galsatia.spawnable.init;

import net.minecraft.nbt.CompoundTag;
import net.refractionapi.refraction.helper.misc.TagIO;

public class SpawnableData {

    public static final TagIO io = new TagIO("config");

    private static CompoundTag loaded = null;

    public static CompoundTag load() {
        // Once loaded is set, by a read or by save, it is returned as is.
        return loaded = (loaded == null ? io.load("spawnable") : loaded);
    }

    public static void save(CompoundTag tag) {
        if (tag == null) return;
        loaded = tag;
        io.save("spawnable", tag);
    }
}
