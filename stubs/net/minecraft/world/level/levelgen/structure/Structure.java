// Stand-in for Minecraft's Structure: only its spawn overrides.
package net.minecraft.world.level.levelgen.structure;

import java.util.Map;

import net.minecraft.world.entity.MobCategory;

public class Structure {
    private final Map<MobCategory, StructureSpawnOverride> spawnOverrides;

    public Structure(Map<MobCategory, StructureSpawnOverride> spawnOverrides) {
        this.spawnOverrides = spawnOverrides;
    }

    public Map<MobCategory, StructureSpawnOverride> m_226612_() {
        return spawnOverrides;
    }
}
