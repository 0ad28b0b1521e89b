// Stand-in for Minecraft's Biome: only its mob spawn settings.
package net.minecraft.world.level.biome;

public record Biome(MobSpawnSettings m_47518_) {
}
