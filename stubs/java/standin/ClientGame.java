// Stand-in for the game's part of the client: loads the mod as Forge would and prints what a player sees.
package standin;

import java.util.Arrays;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import obrivia.dreamcraftnetworkscustomcapes.main.Main;

public class ClientGame {
    public static void run(String[] args) throws Exception {
        String username = "Player", uuid = null;
        int i = 0;
        for (; i + 1 < args.length && args[i].startsWith("--"); i += 2) {
            if (args[i].equals("--uuid")) uuid = args[i + 1];
            else username = args[i + 1];
        }
        List<String> names = Arrays.asList(args).subList(i, args.length);
        Minecraft mc = new Minecraft(uuid == null ? null : new User(uuid));
        new Main();
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLClientSetupEvent());

        show(mc, new TitleScreen());
        System.out.println("Dreamcraft Capes draws " + awaitMark(mc));
        openCapes(mc, "Yes");
        show(mc, new OptionsScreen());
        openCapes(mc, "No");
        mc.f_91074_ = new LocalPlayer(new GameProfile(username));
        System.out.println(username + " joins a world");
        show(mc, new PauseScreen(true));
        openCapes(mc, "Yes");

        for (String name : names) cape(name);
        awaitDownloads(mc);
        for (String name : names) System.out.println(name + "'s cape: " + cape(name) + " " + texture(mc, cape(name)));
    }

    public static ResourceLocation cape(String name) { return new AbstractClientPlayer(new GameProfile(name)).getCloakTextureLocation(); }

    public static String texture(Minecraft mc, ResourceLocation location) {
        var texture = (DynamicTexture) mc.m_91097_().m_118506_(location);
        return texture == null ? "none" : texture.m_117991_().m_84982_() + "x" + texture.m_117991_().m_85084_();
    }

    private static void show(Minecraft mc, Screen screen) {
        mc.m_91152_(screen);
        System.out.println("Screen " + screen.title.getString() + ":");
        for (Renderable widget : screen.f_169369_) System.out.println("  " + widget);
    }

    private static void openCapes(Minecraft mc, String answer) {
        button(mc.screen, "Dreamcraft Capes").onPress();
        System.out.println("Pressed Dreamcraft Capes: " + mc.screen.title.getString() + " " + ((ConfirmLinkScreen) mc.screen).url + " " + answer);
        button(mc.screen, answer).onPress();
        System.out.println("Back on " + mc.screen.title.getString());
    }

    public static Button button(Screen screen, String label) {
        for (Renderable widget : screen.f_169369_)
            if (widget instanceof Button button && button.m_6035_().getString().equals(label)) return button;
        return null;
    }

    public static List<String> awaitMark(Minecraft mc) throws InterruptedException {
        GuiGraphics graphics = new GuiGraphics();
        for (int i = 0; i < 100 && graphics.drawn.size() < 2; i++, Thread.sleep(100)) {
            graphics = new GuiGraphics();
            button(mc.screen, "Dreamcraft Capes").m_87963_(graphics, 0, 0, 0);
        }
        return graphics.drawn;
    }

    public static void awaitDownloads(Minecraft mc) throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (thread.getName().startsWith("CapeDownloader-")) thread.join(10000);
        mc.runTasks();
    }
}
