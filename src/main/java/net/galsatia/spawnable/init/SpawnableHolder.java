/*
 * One configured spawn entry: a biome location, the SpawnerData for one entity type, and a mutable
 * index that Manager keeps in step with its map key. Each setter replaces data with a rebuilt
 * SpawnerData, and fromTag and toTag convert the entry to and from a compound tag.
 */
package net.galsatia.spawnable.init;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.refractionapi.refraction.util.Mutable;

public class SpawnableHolder {
    /**
     * Package-private so that Manager reads resourceName and data directly in its filters.
     */
    ResourceLocation resourceName;
    MobSpawnSettings.SpawnerData data;
    Mutable<Integer> id;

    public SpawnableHolder(ResourceLocation resourceName, MobSpawnSettings.SpawnerData data, Mutable<Integer> id) {
        this.resourceName = resourceName;
        this.data = data;
        this.id = id;
    }

    public ResourceLocation resourceName() {
        return resourceName;
    }

    /**
     * When m_135820_ returns null, the current location is kept.
     */
    public void setResourceName(String resourceName) {
        ResourceLocation rl = ResourceLocation.m_135820_(resourceName);
        if (rl != null) this.resourceName = rl;
    }

    /**
     * An unknown name or the current type changes nothing; otherwise only the type changes, and
     * the weight and counts are kept.
     */
    public void setEntityType(String entityTypeName) {
        EntityType<?> type = EntityType.m_20632_(entityTypeName).orElse(null);
        if (type == null || type == data.f_48404_) return;
        data = new MobSpawnSettings.SpawnerData(type, data.m_142631_().m_146281_(), data.f_48405_, data.f_48406_);
    }

    /**
     * Each setter rebuilds data with one value changed; values are stored without range checks
     * here.
     */
    public void setWeight(int weight) {
        data = new MobSpawnSettings.SpawnerData(data.f_48404_, weight, data.f_48405_, data.f_48406_);
    }

    public void setMinCount(int minCount) {
        data = new MobSpawnSettings.SpawnerData(data.f_48404_, data.m_142631_().m_146281_(), minCount, data.f_48406_);
    }

    public void setMaxCount(int maxCount) {
        data = new MobSpawnSettings.SpawnerData(data.f_48404_, data.m_142631_().m_146281_(), data.f_48405_, maxCount);
    }

    public MobSpawnSettings.SpawnerData data() {
        return data;
    }

    public Mutable<Integer> id() {
        return id;
    }

    /**
     * Returns null when resourceName or entityType can't be resolved, and Manager treats that as a
     * skip; numeric keys are read as given, and id is -1 when absent.
     */
    public static SpawnableHolder fromTag(CompoundTag tag) {
        String resourceName = tag.m_128461_("resourceName");
        ResourceLocation rl = ResourceLocation.m_135820_(resourceName);
        if (rl == null) return null;
        String entityTypeName = tag.m_128461_("entityType");
        EntityType<?> type = EntityType.m_20632_(entityTypeName).orElse(null);
        if (type == null) return null;
        int weight = tag.m_128451_("weight");
        int minCount = tag.m_128451_("minCount");
        int maxCount = tag.m_128451_("maxCount");
        int id = tag.m_128441_("id") ? tag.m_128451_("id") : -1;
        return new SpawnableHolder(rl, new MobSpawnSettings.SpawnerData(type, weight, minCount, maxCount), new Mutable<>(id));
    }

    /**
     * Writes the six keys that fromTag reads, so passing the result back through fromTag gives the
     * same values, id included.
     */
    public CompoundTag toTag() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("resourceName", resourceName.toString());
        tag.m_128359_("entityType", EntityType.m_20613_(data.f_48404_).toString());
        tag.m_128405_("weight", data.m_142631_().m_146281_());
        tag.m_128405_("minCount", data.f_48405_);
        tag.m_128405_("maxCount", data.f_48406_);
        tag.m_128405_("id", id.get());
        return tag;
    }
}
