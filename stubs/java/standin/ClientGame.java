// Stand-in for the game's part of the client: loads the mod as Forge would, shows its screens and players, prints what a player sees.
package standin;

import java.util.ArrayList;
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
        List<String> names = new ArrayList<>(Arrays.asList(args));
        String username = option(names, "--username", "Player"), uuid = option(names, "--uuid", null);
        Minecraft mc = new Minecraft(uuid == null ? null : new User(uuid));
        new Main();
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLClientSetupEvent());

        show(mc, new TitleScreen());
        GuiGraphics graphics = new GuiGraphics();
        for (long end = System.currentTimeMillis() + 10000; graphics.drawn.size() < 2 && System.currentTimeMillis() < end; Thread.sleep(100)) {
            graphics = new GuiGraphics();
            button(mc.screen, "Dreamcraft Capes").m_87963_(graphics, 0, 0, 0);
        }
        System.out.println("Dreamcraft Capes draws " + graphics.drawn);
        openCapes(mc, "Yes");
        show(mc, new OptionsScreen());
        openCapes(mc, "No");
        mc.f_91074_ = new LocalPlayer(new GameProfile(username));
        System.out.println(username + " joined a world");
        show(mc, new PauseScreen(true));
        openCapes(mc, "Yes");

        List<ResourceLocation> capes = new ArrayList<>();
        for (String name : names) {
            capes.add(new AbstractClientPlayer(new GameProfile(name)).getCloakTextureLocation());
            System.out.println(name + "'s cape: " + capes.get(capes.size() - 1));
        }
        awaitDownloads(mc);
        for (ResourceLocation cape : capes) {
            DynamicTexture texture = (DynamicTexture) mc.m_91097_().m_118506_(cape);
            System.out.println("Texture " + cape + ": " + (texture == null ? "none" : texture.m_117991_().m_84982_() + "x" + texture.m_117991_().m_85084_()));
        }
    }

    private static String option(List<String> args, String name, String otherwise) {
        int i = args.indexOf(name);
        if (i < 0) return otherwise;
        args.remove(i);
        return args.remove(i);
    }

    private static void show(Minecraft mc, Screen screen) {
        mc.m_91152_(screen);
        System.out.println("Screen " + screen.title.getString() + ":");
        for (Renderable widget : screen.f_169369_) System.out.println("  " + widget);
    }

    private static void openCapes(Minecraft mc, String answer) {
        Screen from = mc.screen;
        button(from, "Dreamcraft Capes").onPress();
        System.out.println("Pressed Dreamcraft Capes: " + mc.screen.title.getString() + " " + ((ConfirmLinkScreen) mc.screen).url + ", answered " + answer);
        button(mc.screen, answer).onPress();
        System.out.println("Back on " + mc.screen.title.getString() + (mc.screen == from ? "" : " (not the screen it came from)"));
    }

    public static Button button(Screen screen, String label) {
        for (Renderable widget : screen.f_169369_)
            if (widget instanceof Button button && button.m_6035_().getString().equals(label)) return button;
        return null;
    }

    public static void awaitDownloads(Minecraft mc) throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (thread.getName().startsWith("CapeDownloader-")) thread.join(10000);
        mc.runTasks();
    }
}
