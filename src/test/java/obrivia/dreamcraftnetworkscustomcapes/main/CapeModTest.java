package obrivia.dreamcraftnetworkscustomcapes.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static standin.ClientGame.awaitDownloads;
import static standin.ClientGame.awaitMark;
import static standin.ClientGame.button;
import static standin.ClientGame.cape;
import static standin.ClientGame.texture;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.CapeSite;

class CapeModTest {
    static Path site;

    @BeforeAll
    static void startSite(@TempDir Path folder) throws Exception {
        site = folder;
        // Widths 64, 32 and 1 give 64x33, 32x17 and 1x1 images; Alex has no applied file, so only
        // null.png can serve it.
        png("api/applied/Steve_12.png", 64);
        png("api/capes/null.png", 32);
        png("api/applied/Tiny.png", 1);
        // CapeSite's detect.php answers success true only for a uuid equal to a line here, so u-1
        // is the one registered account.
        Files.writeString(folder.resolve("registered-uuids.txt"), "u-1");
        CapeSite.start("127.0.0.3", folder);
    }

    static void png(String path, int width) throws Exception {
        Files.createDirectories(site.resolve(path).getParent());
        // Height is 1 + width / 2, and the new ARGB image has every pixel transparent.
        ImageIO.write(new BufferedImage(width, 1 + width / 2, BufferedImage.TYPE_INT_ARGB), "png", site.resolve(path).toFile());
    }

    static String place(Screen screen, String label) {
        Button button = button(screen, label);
        return button.m_252754_() + "," + button.m_252907_() + "," + button.m_5711_();
    }

    static Screen show(Screen screen) {
        new Minecraft(null).m_91152_(screen);
        return screen;
    }

    @Test
    void loadLogsOnClientSetup() {
        PrintStream err = System.err;
        var log = new ByteArrayOutputStream();
        // Autoflush puts the log line into log before it is read, and err is restored before the
        // assertion.
        System.setErr(new PrintStream(log, true));
        new Main();
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLClientSetupEvent());
        System.setErr(err);
        assertTrue(log.toString().contains("Cape Mod is initializing!"));
    }

    @Test
    void everyPlayerGetsTheModsCape() throws Exception {
        Minecraft mc = new Minecraft(null);
        // mc is made first so it is the instance whose task queue awaitDownloads runs.
        assertEquals(null, cape("Steve_12"));
        awaitDownloads(mc);
        // Steve_12 loses its _12 suffix and its capital.
        assertEquals("dreamcraftcapes:steve.png", cape("Steve_12").toString());
        assertEquals("64x33", texture(mc, cape("Steve_12")));
    }

    @Test
    void downloadFallsBackToNullAndSkipsOnePixelImages() throws Exception {
        Minecraft mc = new Minecraft(null);
        cape("Alex");
        cape("Tiny");
        awaitDownloads(mc);
        // Alex gets the 32-wide null.png, and Tiny's 1x1 image leaves it with no cape.
        assertEquals("32x17", texture(mc, cape("Alex")));
        assertEquals(null, cape("Tiny"));
    }

    @Test
    void eachNameIsDownloadedOnce() throws Exception {
        Minecraft mc = new Minecraft(null);
        png("api/applied/Once.png", 64);
        cape("Once");
        awaitDownloads(mc);
        // Now 16x9, yet the texture below stays 64x33.
        png("api/applied/Once.png", 16);
        cape("Once");
        awaitDownloads(mc);
        assertEquals("64x33", texture(mc, cape("Once")));
    }

    @Test
    void namesLoseTheirNumberSuffixCaseAndOtherCharacters() throws Exception {
        Minecraft mc = new Minecraft(null);
        for (String name : List.of("A_12_34", "MC-Do.X_1x", "a b$ä")) cape(name);
        awaitDownloads(mc);
        // Only the last all-digit suffix goes, so X_1x keeps _1x, and space, $ and ä each become
        // _.
        assertEquals("dreamcraftcapes:a_12.png", cape("A_12_34").toString());
        assertEquals("dreamcraftcapes:mc-do.x_1x.png", cape("MC-Do.X_1x").toString());
        assertEquals("dreamcraftcapes:a_b__.png", cape("a b$ä").toString());
    }

    @Test
    void titleScreenAddsTheButtonUnderMultiplayerAndMovesTheRestDown() {
        Screen title = show(new TitleScreen());
        // The layout starts at x 427, y 168: the new button takes 216, and Realms and Quit Game
        // move down 24, Quit Game from 252 to 276.
        assertEquals("327,216,200", place(title, "Dreamcraft Capes"));
        assertEquals("327,192,200", place(title, "Multiplayer"));
        assertEquals("327,240,200", place(title, "Minecraft Realms"));
        assertEquals("429,276,98", place(title, "Quit Game"));
    }

    @Test
    void accountMarkFollowsTheWebsitesAnswer() throws Exception {
        // u-1 is the line in registered-uuids.txt, for which detect.php answers success true; u-2
        // and a session with no user get the red X.
        assertEquals("'✔' at 513,222 colour 00FF00", titleMark("u-1"));
        assertEquals("'X' at 513,222 colour FF0000", titleMark("u-2"));
        assertEquals("'X' at 513,222 colour FF0000", titleMark(null));
        var unknown = new GuiGraphics();
        new AuthStatusButton(0, 0, 9, 9, Component.m_237113_(""), null, () -> AuthStatusButton.AuthStatus.UNKNOWN).m_87963_(unknown, 0, 0, 0);
        assertEquals(1, unknown.drawn.size());
    }

    // A new game session: the title screen checks the account once a session.
    static String titleMark(String uuid) throws Exception {
        var requested = TitleScreen.class.getDeclaredField("authRequested");
        var status = TitleScreen.class.getDeclaredField("authStatus");
        requested.setAccessible(true);
        status.setAccessible(true);
        ((AtomicBoolean) requested.get(null)).set(false);
        status.set(null, AuthStatusButton.AuthStatus.UNKNOWN);
        Minecraft mc = new Minecraft(uuid == null ? null : new User(uuid));
        mc.m_91152_(new TitleScreen());
        // awaitMark redraws every 100 ms, up to 100 times, until two entries exist; the second is
        // the mark.
        return awaitMark(mc).get(1);
    }

    @Test
    void optionsScreenAddsTheButtonUnderTelemetryAndMovesDone() {
        Screen options = show(new OptionsScreen());
        // Telemetry Data sits at 272,218, so the button goes 24 below it and Done moves from 248
        // to 266.
        assertEquals("272,242,150", place(options, "Dreamcraft Capes"));
        assertEquals("327,266,200", place(options, "Done"));
    }

    @Test
    void pauseScreenAddsTheButtonRightOfReportBugsOrFallsBack() {
        // Report Bugs is at 431,176 and 98 wide, so 431 + 98 + 4 = 533; without the menu there is
        // no Report Bugs and the button falls back to 327,240.
        assertEquals("533,176,100", place(show(new PauseScreen(true)), "Dreamcraft Capes"));
        assertEquals("327,240,100", place(show(new PauseScreen(false)), "Dreamcraft Capes"));
    }

    @Test
    void eachButtonOpensTheWebsiteAfterConfirmingAndReturns() {
        for (Screen screen : List.of(new TitleScreen(), new OptionsScreen(), new PauseScreen(true))) {
            Minecraft mc = new Minecraft(null);
            mc.m_91152_(screen);
            assertEquals("", answer(mc, "Yes", "false"));
            mc.f_91074_ = new LocalPlayer(new GameProfile("Dev"));
            assertEquals("[]", answer(mc, "No", "false"));
            // true exits with status 0, so the browser counts as opened and nothing is posted.
            assertEquals("[]", answer(mc, "Yes", "true"));
            // Util runs the opener property as a command; false exits non-zero, so the player is
            // sent the link and a failure notice.
            assertEquals("[Click here for Dreamcraft Capes! [click: OPEN_URL https://cape.capehub.example] [underlined], "
                + "Could not open browser automatically!]", answer(mc, "Yes", "false"));
        }
    }

    // Presses the capes button and answers; the browser opens with the given command.
    static String answer(Minecraft mc, String answer, String opener) {
        Screen from = mc.screen;
        System.setProperty("opener", opener);
        button(from, "Dreamcraft Capes").onPress();
        assertEquals("https://cape.capehub.example", ((ConfirmLinkScreen) mc.screen).url);
        button(mc.screen, answer).onPress();
        assertSame(from, mc.screen);
        return mc.f_91074_ == null ? "" : "" + mc.f_91074_.chat;
    }
}
