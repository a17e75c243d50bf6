// Stand-in for Minecraft's Renderable, what a screen draws.
package net.minecraft.client.gui.components;

public interface Renderable {
}
