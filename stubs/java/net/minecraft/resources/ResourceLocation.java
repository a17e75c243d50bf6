// Stand-in for Minecraft's ResourceLocation.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation m_135820_(String location) {
        int colon = location.indexOf(':');
        // A leading colon leaves the namespace empty here; the game falls back to minecraft.
        String namespace = colon < 0 ? "minecraft" : location.substring(0, colon), path = location.substring(colon + 1);
        return namespace.matches("[a-z0-9_.-]*") && path.matches("[a-z0-9/._-]*") ? new ResourceLocation(namespace, path) : null;
    }

    @Override
    public String toString() { return namespace + ":" + path; }
}
