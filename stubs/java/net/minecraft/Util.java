// Stand-in for Minecraft's Util: the platform's URI opener, xdg-open (system property "opener" names another).
package net.minecraft;

import java.io.IOException;
import java.net.URI;

public class Util {
    public enum OS {
        LINUX;

        public void m_137648_(URI uri) throws IOException, InterruptedException {
            String command = System.getProperty("opener", "xdg-open");
            if (new ProcessBuilder(command, uri.toString()).inheritIO().start().waitFor() != 0)
                throw new IOException(command + " could not open " + uri);
            System.out.println("[Browser] " + command + " opened " + uri);
        }
    }

    public static OS m_137581_() { return OS.LINUX; }
}
