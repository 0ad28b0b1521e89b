// Stand-in for Minecraft's NBT Tag; tags are Java-serializable so TagIO can write them.
package net.minecraft.nbt;

import java.io.Serializable;

public interface Tag extends Serializable {
}
