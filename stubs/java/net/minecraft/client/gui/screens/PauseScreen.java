// Stand-in for Minecraft 1.20.1's pause screen; made without its menu it has no buttons.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class PauseScreen extends Screen {
    private static final String[] LABELS = {"Advancements", "Statistics", "Give Feedback", "Report Bugs", "Options...", "Open to LAN"};
    private final boolean showPauseMenu;

    public PauseScreen(boolean showPauseMenu) {
        super(Component.m_237113_(showPauseMenu ? "Game Menu" : "Paused"));
        this.showPauseMenu = showPauseMenu;
    }

    @Override
    protected void init() {
        int x = f_96543_ / 2 - 102, y = (f_96544_ - 166) / 4;
        if (showPauseMenu) {
            addButton("Return to Game", x, y + 50, 204);
            // Presses do nothing here; in the game they close the menu, open screens or leave the
            // world.
            for (int i = 0; i < LABELS.length; i++) addButton(LABELS[i], x + i % 2 * 106, y + 74 + i / 2 * 24, 98);
            addButton("Save and Quit to Title", x, y + 146, 204);
        }
    }
}
