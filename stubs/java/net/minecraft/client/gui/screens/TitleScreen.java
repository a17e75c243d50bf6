// Stand-in for Minecraft 1.20.1's title screen and its buttons.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() { super(Component.m_237113_("Title Screen")); }

    @Override
    protected void init() {
        int x = f_96543_ / 2, y = f_96544_ / 4 + 48;
        // Presses do nothing here; in the game they open screens or quit.
        addButton("Singleplayer", x - 100, y, 200);
        addButton("Multiplayer", x - 100, y + 24, 200);
        addButton("Minecraft Realms", x - 100, y + 48, 200);
        addButton("Language", x - 124, y + 84, 20);
        addButton("Options...", x - 100, y + 84, 98);
        addButton("Quit Game", x + 2, y + 84, 98);
        addButton("Accessibility", x + 104, y + 84, 20);
    }
}
