// Stand-in for Minecraft's AbstractClientPlayer: its profile and the game's own cape lookup.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.resources.ResourceLocation;

public class AbstractClientPlayer {
    private final GameProfile profile;

    public AbstractClientPlayer(GameProfile profile) { this.profile = profile; }

    public GameProfile m_36316_() { return profile; }

    public ResourceLocation getCloakTextureLocation() { return null; }
}
