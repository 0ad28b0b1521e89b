// Stand-in for Minecraft's CompoundTag: named tags, strings, ints and booleans.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Tag m_128365_(String key, Tag tag) {
        return (Tag) values.put(key, tag);
    }

    public Tag m_128423_(String key) {
        return values.get(key) instanceof Tag tag ? tag : null;
    }

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public int m_128451_(String key) {
        return values.get(key) instanceof Integer i ? i : 0;
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    /**
     * The type argument is ignored; Minecraft returns an empty list when the elements are of
     * another type.
     */
    public ListTag m_128437_(String key, int type) {
        return values.get(key) instanceof ListTag list ? list : new ListTag();
    }
}
