// Stand-in for Minecraft's client.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;

public class Minecraft {
    private static Minecraft instance;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final TextureManager textureManager = new TextureManager();
    private final User user;
    public final Font f_91062_ = new Font();
    public LocalPlayer f_91074_;
    public Screen screen;

    public Minecraft(User user) {
        this.user = user;
        instance = this;
    }

    public static Minecraft m_91087_() { return instance; }

    public void m_18707_(Runnable task) { tasks.add(task); }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    public void m_91152_(Screen screen) {
        this.screen = screen;
        // Lays every screen out at a fixed 854 by 480, where the game uses the window's scaled
        // size.
        if (screen != null) screen.init(854, 480);
    }

    public TextureManager m_91097_() { return textureManager; }

    public User m_91094_() { return user; }
}
