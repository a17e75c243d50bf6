// Stand-in for Blaze3D's NativeImage, held in a BufferedImage and decoded with ImageIO.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
    private BufferedImage image;

    private NativeImage(BufferedImage image) { this.image = image; }

    /**
     * Ignores clear: pixels always start transparent, whereas the game's are zeroed only when
     * clear is true.
     */
    public NativeImage(int width, int height, boolean clear) { this(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)); }

    public static NativeImage m_85058_(InputStream in) throws IOException {
        BufferedImage image = ImageIO.read(in);
        if (image == null) throw new IOException("Bad image");
        return new NativeImage(image);
    }

    public int m_84982_() { return image.getWidth(); }

    public int m_85084_() { return image.getHeight(); }

    public void m_85054_(NativeImage from) { image.getGraphics().drawImage(from.image, 0, 0, null); }

    @Override
    public void close() { image = null; }
}
