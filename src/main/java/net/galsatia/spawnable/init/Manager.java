/*
 * Keeps the live set of spawn entries in memory and feeds it into mob spawning. On server start
 * the saved tag is parsed into the map. On stop the map is compiled back, saved and cleared.
 * Between those two points, the edit command and the spawn hook read the map. getForBiome merges
 * the configured entries for a biome and category with the biome's own list, and a configured
 * entry replaces the biome's entries for the same entity type.
 */
package net.galsatia.spawnable.init;

import it.unimi.dsi.fastutil.ints.Int2ObjectArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.refractionapi.refraction.events.RefractionEvents;
import net.galsatia.spawnable.Spawnable;

public class Manager {
    /**
     * Keys stay 0..size-1 and each holder's id mirrors its key; addHolder uses size as the next
     * key, so a gap would make it overwrite an entry.
     */
    private static final Int2ObjectArrayMap<SpawnableHolder> holders = new Int2ObjectArrayMap<>();

    private static void passData(CompoundTag tag) {
        // Skipping a non-empty map prevents duplicates if start fires again before stop has
        // cleared it.
        if (!holders.isEmpty()) return;
        ListTag list = tag.m_128437_("holders", 10);
        for(Tag t: list) {
            SpawnableHolder holder = SpawnableHolder.fromTag((CompoundTag) t);
            // Entries that fromTag rejects are dropped, and ids stored in the tag are discarded
            // because addHolder reassigns them in load order.
            if (holder != null) addHolder(holder);
        }
    }

    public static void addHolder(SpawnableHolder holder) {
        int size = holders.size();
        holders.put(size, holder);
        holder.id().set(size);
    }

    public static void removeHolder(int i) {
        if (!holders.containsKey(i)) return;
        holders.remove(i);
        // Rebuilding renumbers the rest densely: with keys 0,1,2 and 1 removed, the two survivors
        // are re-added as 0 and 1, and their ids are updated to match.
        Int2ObjectArrayMap<SpawnableHolder> copy = new Int2ObjectArrayMap<>(holders);
        holders.clear();
        copy.values().forEach(Manager::addHolder);
    }

    public static SpawnableHolder getHolder(int i) {
        return holders.get(i);
    }

    public static boolean isRegistered(Holder<Biome> biomeHolder, EntityType<?> entityType) {
        // Matches the entity type by identity and the biome by comparing its location with
        // resourceName; orElseThrow makes a biome holder with an empty result throw instead of
        // returning false.
        return holders.int2ObjectEntrySet().stream().anyMatch((ent) -> ent.getValue().data.f_48404_ == entityType && biomeHolder.m_203543_().orElseThrow().m_135782_().equals(ent.getValue().resourceName));
    }

    public static List<SpawnableHolder> getHolders() {
        // Returns a new list, so callers can't change the map through it, but the holders in it
        // are the same objects.
        return new ArrayList<>(holders.values());
    }

    /**
     * Parses like passData but leaves the map untouched, keeping the ids stored in the tag (or -1
     * where absent).
     */
    public static List<SpawnableHolder> load(CompoundTag tag) {
        List<SpawnableHolder> out = new ArrayList<>();
        ListTag list = tag.m_128437_("holders", 10);
        for(Tag t: list) {
            SpawnableHolder holder = SpawnableHolder.fromTag((CompoundTag) t);
            if (holder != null) out.add(holder);
        }
        return out;
    }

    /**
     * Produces the same shape that passData and load read, so a compile followed by a load
     * round-trips; entries follow the map's iteration order.
     */
    public static CompoundTag compileData() {
        CompoundTag tag = new CompoundTag();
        ListTag list = new ListTag();
        holders.values().forEach(h -> list.add(h.toTag()));
        tag.m_128365_("holders", list);
        return tag;
    }

    /**
     * Configured entries for this biome and category are kept only if their weight is above 0. The
     * biome's old entries are then appended, unless a configured entry of any weight has the same
     * entity type. Example: old [zombie 100, skeleton 100] and configured [zombie 0, creeper 50]
     * give [creeper 50, skeleton 100], so a weight of 0 removes a mob from the biome.
     */
    public static List<MobSpawnSettings.SpawnerData> getForBiome(MobCategory mobCategory, Holder<Biome> biomeHolder, List<MobSpawnSettings.SpawnerData>old) {
        ResourceLocation id = biomeHolder.m_203543_().orElseThrow().m_135782_();
        List<MobSpawnSettings.SpawnerData> data = new ArrayList<>(
                holders.int2ObjectEntrySet().stream()
                        .filter(val -> val.getValue().resourceName().equals(id)
                        && val.getValue().data.f_48404_.m_20674_().equals(mobCategory))
                        .map(val -> val.getValue().data()).toList());
        List<MobSpawnSettings.SpawnerData> addedData = data.stream()
                .filter(val -> val.m_142631_().m_146281_() > 0)
                .collect(Collectors.toList());
        old.stream()
                .filter(d -> data.stream().noneMatch(d2 -> d2.f_48404_ == d.f_48404_))
                .forEach(addedData::add);
        return addedData;
    }

    public static void init() {
        Spawnable.LOGGER.info("Instantiating Spawnable");
        RefractionEvents.SERVER_STARTING.register(srv -> {
            passData(SpawnableData.load());
            Spawnable.LOGGER.info("Loaded {} holders", holders.size());
        });
        RefractionEvents.SERVER_STOPPING.register(() -> {
            SpawnableData.save(compileData());
            Spawnable.LOGGER.info("Saved {} Holders", holders.size());
            // Clearing after saving lets the next server start load fresh, since passData skips a
            // non-empty map.
            holders.clear();
        });
    }
}
