// Stand-in for Minecraft's ResourceLocation (namespace:path).
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation m_135820_(String text) {
        int colon = text.indexOf(':');
        String namespace = colon < 0 ? "" : text.substring(0, colon);
        String path = text.substring(colon + 1);
        if (!namespace.matches("[a-z0-9_.-]*") || !path.matches("[a-z0-9/_.-]*")) return null;
        return new ResourceLocation(namespace.isEmpty() ? "minecraft" : namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
