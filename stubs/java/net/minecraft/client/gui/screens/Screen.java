// Stand-in for Minecraft's Screen: its size, its widgets and init() laying them out.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public final Component title;
    public final List<Renderable> f_169369_ = new ArrayList<>();
    public int f_96543_, f_96544_;

    protected Screen(Component title) { this.title = title; }

    /**
     * Takes only the size; the game's init also takes the Minecraft instance and sets it and the
     * font.
     */
    public void init(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        f_169369_.clear();
        init();
    }

    protected void init() {
    }

    protected <T extends Renderable> T m_142416_(T widget) {
        f_169369_.add(widget);
        return widget;
    }

    protected void addButton(String label, int x, int y, int width, Button.OnPress onPress) {
        m_142416_(Button.m_253074_(Component.m_237113_(label), onPress).m_252987_(x, y, width, 20).m_253136_());
    }

    protected void addButton(String label, int x, int y, int width) { addButton(label, x, y, width, button -> {}); }
}
