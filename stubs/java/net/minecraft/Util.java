// Stand-in for Minecraft's Util: the platform and its URI opener (system property "opener" overrides the command).
package net.minecraft;

import java.io.IOException;
import java.net.URI;

public class Util {
    public enum OS {
        LINUX("xdg-open"), OSX("open"), WINDOWS("explorer");

        private final String opener;

        OS(String opener) { this.opener = opener; }

        public void m_137648_(URI uri) throws IOException, InterruptedException {
            String command = System.getProperty("opener", opener);
            if (new ProcessBuilder(command, uri.toString()).inheritIO().start().waitFor() != 0)
                throw new IOException(command + " could not open " + uri);
            System.out.println("[Browser] " + command + " opened " + uri);
        }
    }

    public static OS m_137581_() {
        String name = System.getProperty("os.name").toLowerCase();
        return name.contains("win") ? OS.WINDOWS : name.contains("mac") ? OS.OSX : OS.LINUX;
    }
}
