// Stand-in for Minecraft's StructureManager: the structure starts of a world, each referenced by its index.
package net.minecraft.world.level;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class StructureManager {
    private final List<StructureStart> starts;

    public StructureManager(List<StructureStart> starts) {
        this.starts = starts;
    }

    public Map<Structure, LongSet> m_220522_(BlockPos pos) {
        Map<Structure, LongSet> references = new HashMap<>();
        for (int i = 0; i < starts.size(); i++) {
            StructureStart start = starts.get(i);
            // Minecraft returns the references stored in the chunk at pos, as packed chunk
            // positions; this stub keeps only starts whose box holds pos, referenced by list
            // index.
            if (start.m_73601_().m_71051_(pos)) references.computeIfAbsent(start.structure(), s -> new LongOpenHashSet()).add(i);
        }
        return references;
    }

    public void m_220480_(Structure structure, LongSet references, Consumer<StructureStart> consumer) {
        references.forEach((long i) -> {
            StructureStart start = starts.get((int) i);
            if (start.structure() == structure) consumer.accept(start);
        });
    }

    public boolean m_220497_(BlockPos pos, StructureStart start) {
        return start.pieces().stream().anyMatch(piece -> piece.m_71051_(pos));
    }
}
