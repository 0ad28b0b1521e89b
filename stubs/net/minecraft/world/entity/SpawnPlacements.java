// Stand-in for Minecraft's SpawnPlacements, the target of SpawnPlacementsMixin.
package net.minecraft.world.entity;

public class SpawnPlacements {
}
