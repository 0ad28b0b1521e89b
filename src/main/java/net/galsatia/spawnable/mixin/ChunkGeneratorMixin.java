/*
 * Replaces the mob list that ChunkGenerator.getMobsAt returns. For each structure in the map that
 * m_220522_ gives for the position, that structure's override for the category is used if any of
 * its starts passes the test. The test is m_220497_ when the override type is PIECE, and the
 * start's m_73601_ check otherwise. When no override applies, the biome's list for the category is
 * passed through Manager.getForBiome and wrapped as a new weighted list.
 */
package net.galsatia.spawnable.mixin;

import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSpawnOverride;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.galsatia.spawnable.init.Manager;

import org.apache.commons.lang3.mutable.MutableBoolean;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ChunkGenerator.class)
public class ChunkGeneratorMixin {

    // Structure spawn overrides win; otherwise the biome's mob list is merged with the configured spawns.
    @Inject(at = @At("RETURN"), method = "getMobsAt", cancellable = true)
    public void getMobs(Holder<Biome> biome, StructureManager structureManager, MobCategory category, BlockPos pos, CallbackInfoReturnable<WeightedRandomList<MobSpawnSettings.SpawnerData>> cir) {
        // The list the target method computed is discarded; each path below sets the return value
        // itself.
        cir.cancel();
        Map<Structure, LongSet> map = structureManager.m_220522_(pos);
        for(Map.Entry<Structure, LongSet> entry : map.entrySet()) {
            Structure structure = entry.getKey();
            StructureSpawnOverride structureSpawnOverride = structure.m_226612_().get(category);
            // Structures without an override for this category don't affect the result.
            if (structureSpawnOverride == null) continue;
            // A MutableBoolean is used because the lambda below can't assign a local; once it is
            // true, later starts skip the test.
            MutableBoolean foundStructure = new MutableBoolean(false);
            Predicate<StructureStart> predicate = structureSpawnOverride.f_210043_() == StructureSpawnOverride.BoundingBoxType.PIECE ? (structureStart) -> structureManager.m_220497_(pos, structureStart) : (structureStart) -> structureStart.m_73601_().m_71051_(pos);
            structureManager.m_220480_(structure, entry.getValue(), (structureStart) -> {
                if (foundStructure.isFalse() && predicate.test(structureStart)) {
                    foundStructure.setTrue();
                }

            });
            // The first matching structure in map order wins, and its override list is returned as
            // is, bypassing configured spawns.
            if (foundStructure.isTrue()) {
                cir.setReturnValue(structureSpawnOverride.f_210044_());
                return;
            }
        }
        WeightedRandomList<MobSpawnSettings.SpawnerData> data = biome.m_203334_().m_47518_().m_151798_(category);
        // The biome's entries go through getForBiome, so configured entries replace or add to
        // them, and weight-0 entries remove that mob.
        WeightedRandomList<MobSpawnSettings.SpawnerData> newData = WeightedRandomList.m_146328_(Manager.getForBiome(category, biome, data.m_146338_()));
        cir.setReturnValue(newData);
    }
}
