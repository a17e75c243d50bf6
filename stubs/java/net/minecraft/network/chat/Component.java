// Stand-in for Minecraft's chat Component: a literal text with its style.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

public class Component {
    private final String text;
    private final Style style;

    private Component(String text, Style style) {
        this.text = text;
        this.style = style;
    }

    public static Component m_237113_(String text) { return new Component(text, Style.EMPTY); }

    public String getString() { return text; }

    /**
     * Returns a new component, while the game's method restyles the same component and returns it.
     */
    public Component m_130938_(UnaryOperator<Style> styler) { return new Component(text, styler.apply(style)); }

    @Override
    public String toString() { return text + style; }
}
