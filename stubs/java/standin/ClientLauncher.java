// Stand-in client launcher: installs the Mixin service before any game class loads, then hands on to the game.
package standin;

public class ClientLauncher {
    public static void main(String[] args) throws Exception {
        MixinService.install();
        ClientGame.run(args);
    }
}
