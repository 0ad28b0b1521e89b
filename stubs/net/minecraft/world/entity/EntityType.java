// Stand-in for Minecraft's EntityType: a registry of a few vanilla mobs.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class EntityType<T> {
    private static final Map<ResourceLocation, EntityType<?>> REGISTRY = new HashMap<>();

    static {
        // Only these fourteen mobs are registered, so m_20632_ gives empty for every other vanilla
        // id, which Minecraft's own registry would resolve.
        for (String name : "pig cow sheep chicken rabbit".split(" ")) register(name, MobCategory.CREATURE);
        for (String name : "zombie zombie_villager husk skeleton spider creeper slime enderman witch".split(" ")) register(name, MobCategory.MONSTER);
    }

    private final ResourceLocation id;
    private final MobCategory category;

    private EntityType(ResourceLocation id, MobCategory category) {
        this.id = id;
        this.category = category;
    }

    private static void register(String name, MobCategory category) {
        ResourceLocation id = ResourceLocation.m_135820_(name);
        REGISTRY.put(id, new EntityType<Mob>(id, category));
    }

    public static Optional<EntityType<?>> m_20632_(String id) {
        ResourceLocation location = ResourceLocation.m_135820_(id);
        return Optional.ofNullable(location == null ? null : REGISTRY.get(location));
    }

    public static ResourceLocation m_20613_(EntityType<?> type) {
        return type.id;
    }

    public MobCategory m_20674_() {
        return category;
    }
}
