// Stand-in for Minecraft's session user.
package net.minecraft.client;

public class User {
    private final String uuid;

    public User(String uuid) { this.uuid = uuid; }

    public String m_92545_() { return uuid; }
}
