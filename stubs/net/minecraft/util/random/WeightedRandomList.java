// Stand-in for Minecraft's WeightedRandomList.
package net.minecraft.util.random;

import java.util.List;

public record WeightedRandomList<E>(List<E> m_146338_) {
    public static <E> WeightedRandomList<E> m_146328_(List<E> items) {
        return new WeightedRandomList<>(List.copyOf(items));
    }
}
