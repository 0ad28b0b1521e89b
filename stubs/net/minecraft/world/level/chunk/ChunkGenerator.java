// Stand-in for Minecraft's ChunkGenerator, the target of ChunkGeneratorMixin.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;

public class ChunkGenerator {
    /**
     * Ignores structureManager and pos; Minecraft first applies structure spawn overrides at pos.
     */
    public WeightedRandomList<MobSpawnSettings.SpawnerData> getMobsAt(Holder<Biome> biome, StructureManager structureManager, MobCategory category, BlockPos pos) {
        return biome.m_203334_().m_47518_().m_151798_(category);
    }
}
