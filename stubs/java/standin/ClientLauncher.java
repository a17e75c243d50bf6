// Stand-in client launcher: installs the Mixin service before any game class loads.
package standin;

public class ClientLauncher {
    public static void main(String[] args) throws Exception {
        MixinService.install();
        ClientGame.run(args);
    }
}
