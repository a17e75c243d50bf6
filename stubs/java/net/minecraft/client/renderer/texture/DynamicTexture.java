// Stand-in for Minecraft's DynamicTexture: its pixels, and no GPU.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

public class DynamicTexture extends AbstractTexture {
    private final NativeImage pixels;

    public DynamicTexture(int width, int height, boolean clear) { pixels = new NativeImage(width, height, clear); }

    public NativeImage m_117991_() { return pixels; }

    public void m_117985_() {
    }
}
