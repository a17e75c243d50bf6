// Stand-in for Minecraft's Button: place, label, press and the builder.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button implements Renderable {
    public interface OnPress { void onPress(Button button); }

    public interface CreateNarration { Component narrate(Supplier<Component> message); }

    protected static final CreateNarration f_252438_ = Supplier::get;

    private int x, y, width, height;
    private final Component message;
    private final OnPress onPress;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(message, onPress); }

    public int m_252754_() { return x; }

    public int m_252907_() { return y; }

    public int m_5711_() { return width; }

    public int m_93694_() { return height; }

    public void m_253211_(int y) { this.y = y; }

    public Component m_6035_() { return message; }

    public void onPress() { onPress.onPress(this); }

    /**
     * Draws no background and puts the label at x + 4 rather than centring it as the game's button
     * does; a 20-high button gets its text at y + 6.
     */
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280056_(Minecraft.m_91087_().f_91062_, message.getString(), x + 4, y + (height - 8) / 2, 0xFFFFFF, true);
    }

    @Override
    public String toString() { return String.format("'%s' x=%d y=%d width=%d height=%d", message.getString(), x, y, width, height); }

    public static class Builder {
        private final Button button;

        Builder(Component message, OnPress onPress) { button = new Button(0, 0, 150, 20, message, onPress, f_252438_); }

        public Builder m_252987_(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            button.width = width;
            button.height = height;
            return this;
        }

        public Button m_253136_() { return button; }
    }
}
