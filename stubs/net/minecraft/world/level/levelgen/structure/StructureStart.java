// Stand-in for Minecraft's StructureStart: a structure's box and its pieces' boxes.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

public record StructureStart(Structure structure, BoundingBox m_73601_, List<BoundingBox> pieces) {
}
