/*
 * Mixin on SpawnPlacements that also implements ISpawnPlacements and adds a hook at the return of
 * checkSpawnRules.
 */
package net.galsatia.spawnable.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.ServerLevelAccessor;
import net.galsatia.spawnable.mixininterfaces.ISpawnPlacements;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SpawnPlacements.class)
public abstract class SpawnPlacementsMixin implements ISpawnPlacements {

    /**
     * Runs after checkSpawnRules has computed its result; because the callback is cancellable, it
     * can read or replace the boolean before the caller gets it.
     */
    @Inject(at = @At("RETURN"), method = "checkSpawnRules", cancellable = true)
    private static void check(EntityType<?> entityType, ServerLevelAccessor serverLevelAccessor, MobSpawnType mobSpawnType, BlockPos pos, RandomSource random, CallbackInfoReturnable<Boolean> cir) {}
}
