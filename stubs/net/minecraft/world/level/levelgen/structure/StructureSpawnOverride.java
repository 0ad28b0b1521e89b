// Stand-in for Minecraft's StructureSpawnOverride.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.level.biome.MobSpawnSettings;

public record StructureSpawnOverride(BoundingBoxType f_210043_, WeightedRandomList<MobSpawnSettings.SpawnerData> f_210044_) {
    public enum BoundingBoxType {
        PIECE, STRUCTURE
    }
}
