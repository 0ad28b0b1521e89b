// Stand-in for Minecraft's Weight.
package net.minecraft.util.random;

public record Weight(int m_146281_) {
    @Override
    public String toString() {
        return String.valueOf(m_146281_);
    }
}
