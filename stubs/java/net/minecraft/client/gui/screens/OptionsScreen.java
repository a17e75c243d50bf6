// Stand-in for Minecraft 1.20.1's options screen and its buttons.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class OptionsScreen extends Screen {
    private static final String[] LABELS = {"Skin Customization...", "Music & Sounds...", "Video Settings...", "Controls...",
        "Language...", "Chat Settings...", "Resource Packs...", "Accessibility Settings...", "Telemetry Data...", "Credits & Attribution"};

    public OptionsScreen() { super(Component.m_237113_("Options")); }

    @Override
    protected void init() {
        int x = f_96543_ / 2 - 155, y = f_96544_ / 6 - 12;
        // The game's field-of-view slider left of Online... is absent, and presses do nothing.
        addButton("Online...", x + 160, y, 150);
        for (int i = 0; i < LABELS.length; i++) addButton(LABELS[i], x + i % 2 * 160, y + 54 + i / 2 * 24, 150);
        addButton("Done", f_96543_ / 2 - 100, y + 180, 200);
    }
}
