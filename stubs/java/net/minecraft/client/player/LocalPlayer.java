// Stand-in for Minecraft's LocalPlayer: system messages go to its chat.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;

public class LocalPlayer extends AbstractClientPlayer {
    public final List<Component> chat = new ArrayList<>();

    public LocalPlayer(GameProfile profile) { super(profile); }

    /**
     * Records and prints the message instead of showing it in the chat window.
     */
    public void m_213846_(Component message) {
        chat.add(message);
        System.out.println("[Chat] " + message);
    }
}
