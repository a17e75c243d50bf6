/*
 * Fetches a cape PNG per username on a background thread and registers it as a dynamic texture at
 * a caller-given location. The return value says whether that texture is ready. Callers such as
 * CapeMixin call ensureCapeDownloaded on every cape lookup: the first call starts the work, and
 * later calls read the shared map. The worker decodes the image, then hands texture creation and
 * registration to m_18707_ as a task. That task flips the map entry to true.
 */
package obrivia.dreamcraftnetworkscustomcapes.main;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;

public class CapeManager {
    private static final ConcurrentHashMap<String, Boolean> downloaded = new ConcurrentHashMap<>();

    /**
     * Returns true only once the texture for this name has been registered. Until then, and
     * forever after a failure, it returns false, and callers keep their own cape.
     */
    public static boolean ensureCapeDownloaded(AbstractClientPlayer player, ResourceLocation location, String username) {
        // The name is marked before the thread starts, so concurrent callers for one name start a
        // single download. The mark turns true once the texture is registered and is never removed,
        // so a failed download is not retried.
        Boolean registered = downloaded.putIfAbsent(username, false);
        if (registered != null) return registered;

        new Thread(() -> {
            try {
                // The username goes into the path unchanged. If this URL does not answer 200, the
                // shared fallback image is tried instead.
                String urlStr = "https://cape.capehub.example/api/applied/" + username + ".png";
                InputStream in = tryDownload(urlStr);
                if (in == null) {
                    System.out.println("[DreamcraftCapes] Falling back to null.png for " + username);
                    in = tryDownload("https://cape.capehub.example/api/capes/null.png");
                }
                // Neither source answered, so the entry stays false and callers keep getting false
                // for this name.
                if (in == null) return;
                NativeImage image;
                try {
                    image = NativeImage.m_85058_(in);
                } finally {
                    in.close();
                }

                // Images one pixel or smaller in either dimension are rejected and closed here,
                // because no task will take ownership of them.
                if (image == null || image.m_84982_() <= 1 || image.m_85084_() <= 1) {
                    if (image != null) image.close();
                    return;
                }

                // From here the task owns image and closes it in its finally block, whether
                // registration succeeds or throws.
                Minecraft.m_91087_().m_18707_(() -> {
                    try {
                        DynamicTexture texture = new DynamicTexture(image.m_84982_(), image.m_85084_(), false);
                        texture.m_117991_().m_85054_(image);
                        texture.m_117985_();
                        TextureManager textureManager = Minecraft.m_91087_().m_91097_();
                        textureManager.m_118495_(location, texture);
                        // Set only after registration succeeds, so an exception above leaves the
                        // entry false.
                        downloaded.put(username, true);
                        System.out.println("[DreamcraftCapes] Cape registered for " + username);
                    } catch (Exception ex) {
                        System.err.println("[DreamcraftCapes] Failed to register texture for " + username + ": " + ex.getMessage());
                    } finally {
                        image.close();
                    }
                });
            } catch (Exception e) {
                System.err.println("[DreamcraftCapes] Failed to download or register cape for " + username + ": " + e.getMessage());
            }
        }, "CapeDownloader-" + username).start();
        // The call that starts the download always returns false.
        return false;
    }

    /**
     * Returns an open stream that the caller must close. It returns null for any status other than
     * 200 or on any exception. Connecting and reading are each bounded by a 4-second timeout.
     */
    private static InputStream tryDownload(String urlStr) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();
            conn.setConnectTimeout(4000);
            conn.setReadTimeout(4000);
            conn.setRequestProperty("User-Agent", "Mozilla/5.0");
            if (conn.getResponseCode() != 200) return null;
            return conn.getInputStream();
        } catch (Exception e) {
            System.err.println("[DreamcraftCapes] Error downloading from " + urlStr + ": " + e.getMessage());
            return null;
        }
    }
}
