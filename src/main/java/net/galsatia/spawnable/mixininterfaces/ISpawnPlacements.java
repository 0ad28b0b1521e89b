/*
 * Declares one hook that registers a mob entity type, generic over any Mob subclass.
 */
package net.galsatia.spawnable.mixininterfaces;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

public interface ISpawnPlacements {
    <T extends Mob> void register(EntityType<T> entity);
}
