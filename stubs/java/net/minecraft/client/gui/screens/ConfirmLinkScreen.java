// Stand-in for Minecraft's ConfirmLinkScreen: Yes and No answer the callback.
package net.minecraft.client.gui.screens;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class ConfirmLinkScreen extends Screen {
    private final Consumer<Boolean> callback;
    public final String url;

    public ConfirmLinkScreen(Consumer<Boolean> callback, String url, boolean trusted) {
        super(Component.m_237113_("Do you want to open the following website?"));
        this.callback = callback;
        this.url = url;
    }

    @Override
    protected void init() {
        // Ignores trusted and makes only Yes and No; the game's screen also offers Copy to
        // Clipboard.
        addButton("Yes", f_96543_ / 2 - 155, f_96544_ / 6 + 96, 100, button -> callback.accept(true));
        addButton("No", f_96543_ / 2 + 55, f_96544_ / 6 + 96, 100, button -> callback.accept(false));
    }
}
