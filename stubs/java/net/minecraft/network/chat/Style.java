// Stand-in for Minecraft's chat Style: a click event and underlining.
package net.minecraft.network.chat;

public class Style {
    /**
     * Package-private here; Minecraft's Style.EMPTY is public.
     */
    static final Style EMPTY = new Style(null, false);
    private final ClickEvent clickEvent;
    private final boolean underlined;

    private Style(ClickEvent clickEvent, boolean underlined) {
        this.clickEvent = clickEvent;
        this.underlined = underlined;
    }

    public Style m_131142_(ClickEvent clickEvent) { return new Style(clickEvent, underlined); }

    public Style m_131162_(boolean underlined) { return new Style(clickEvent, underlined); }

    @Override
    public String toString() { return (clickEvent == null ? "" : " [click: " + clickEvent + "]") + (underlined ? " [underlined]" : ""); }
}
