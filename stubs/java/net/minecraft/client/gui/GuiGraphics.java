// Stand-in for Minecraft's GuiGraphics: no renderer, it records what is drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(String.format("'%s' at %d,%d colour %06X", text, x, y, color));
    }
}
