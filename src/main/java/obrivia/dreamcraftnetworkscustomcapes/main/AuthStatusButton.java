/*
 * Draws an ordinary button and then overlays a green check glyph or a red X, chosen by whatever
 * the supplied getter returns at that moment. UNKNOWN draws nothing extra.
 */
package obrivia.dreamcraftnetworkscustomcapes.main;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class AuthStatusButton extends Button {
    public interface StatusGetter {
        AuthStatus getStatus();
    }

    public enum AuthStatus {
        UNKNOWN, SUCCESS, FAIL
    }

    /**
     * Queried on every draw, so the glyph follows status changes made elsewhere without rebuilding
     * the button.
     */
    private final StatusGetter statusGetter;

    public AuthStatusButton(int x, int y, int width, int height, Component label, OnPress onPress, StatusGetter statusGetter) {
        super(x, y, width, height, label, onPress, f_252438_);
        this.statusGetter = statusGetter;
    }

    @Override
    public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.m_87963_(guiGraphics, mouseX, mouseY, partialTick);
        AuthStatus status = statusGetter.getStatus();
        // For example, m_252754_() = 100, m_5711_() = 150, m_252907_() = 40 and m_93694_() = 20
        // put the glyph at (236, 46).
        int iconX = m_252754_() + m_5711_() - 14;
        int iconY = m_252907_() + m_93694_() / 2 - 4;
        if (status == AuthStatus.SUCCESS) {
            guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, "✔", iconX, iconY, 0x00FF00, false);
        } else if (status == AuthStatus.FAIL) {
            guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, "X", iconX, iconY, 0xFF0000, false);
        }
    }
}
