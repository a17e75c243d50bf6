/*
 * Adds a status-bearing capes button to the title screen directly under the button labelled
 * Multiplayer, and pushes the buttons that follow it down. The first init in a session also starts
 * a background check keyed by the value from m_92545_(). That check writes its outcome to a static
 * field. The button reads this field through its getter on every draw, so the glyph appears once
 * the check finishes. openLink asks for confirmation before opening the site and then returns to
 * this screen.
 */
package obrivia.dreamcraftnetworkscustomcapes.main.mixin;

import obrivia.dreamcraftnetworkscustomcapes.main.AuthStatusButton;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TitleScreen.class)
public abstract class MainMenuScreenMixin extends Screen {
    protected MainMenuScreenMixin(Component title) { super(title); }

    /**
     * Written by the request thread and read on every draw; volatile makes the write visible to
     * the render side. It stays UNKNOWN until the request finishes.
     */
    private static volatile AuthStatusButton.AuthStatus authStatus = AuthStatusButton.AuthStatus.UNKNOWN;
    /**
     * Static, so only the first title-screen init in a session sends a request. It is never reset,
     * so a FAIL is not rechecked.
     */
    private static final AtomicBoolean authRequested = new AtomicBoolean(false);

    @Inject(method = "init", at = @At("TAIL"))
    private void dreamcraft$addCapeButton(CallbackInfo ci) {
        String label = "Dreamcraft Capes";
        int height = 20;
        int yOffset = 4;

        if (!authRequested.getAndSet(true)) {
            requestAuth();
        }

        Button multiplayerButton = null;
        List<Button> buttonsToShift = new ArrayList<>();
        boolean foundMultiplayer = false;

        // Matching is on exact text. Buttons that come after the one reading "Multiplayer" in list
        // order are collected for shifting. If none matches, nothing is shifted and the fallback
        // position below is used.
        for (Renderable w : this.f_169369_) {
            if (w instanceof Button b) {
                String msg = b.m_6035_().getString();
                if (msg.equals("Multiplayer")) {
                    multiplayerButton = b;
                    foundMultiplayer = true;
                } else if (foundMultiplayer) {
                    buttonsToShift.add(b); // Collect all buttons after multiplayer
                }
            }
        }

        int x, y, width;
        if (multiplayerButton != null) {
            x = multiplayerButton.m_252754_();
            // The new button shares Multiplayer's x and width and sits below it with a 4-pixel
            // gap.
            y = multiplayerButton.m_252907_() + multiplayerButton.m_93694_() + yOffset;
            width = multiplayerButton.m_5711_();
        } else {
            width = 150;
            // The fallback centres a 150-wide button: with f_96543_ = 854, x = 427 - 75 = 352.
            x = this.f_96543_ / 2 - width / 2;
            y = this.f_96544_ / 4 + 48;
        }

        AuthStatusButton capesButton = new AuthStatusButton(
            x, y, width, height,
            Component.m_237113_(label),
            btn -> openLink(),
            () -> authStatus
        );
        this.m_142416_(capesButton);

        for (Button b : buttonsToShift) {
            // Each collected button moves down by height + yOffset = 24 to make room for the new
            // one.
            b.m_253211_(b.m_252907_() + height + yOffset);
        }
    }

    private static void requestAuth() {
        Minecraft mc = Minecraft.m_91087_();
        // Without a value from m_91094_(), no request is sent and the status becomes FAIL at once.
        if (mc.m_91094_() == null) {
            authStatus = AuthStatusButton.AuthStatus.FAIL;
            return;
        }
        String uuid = mc.m_91094_().m_92545_();
        String urlString = "https://cape.capehub.example/api/client/detect.php?minecraft-uuid=" + uuid;
        new Thread(() -> {
            try {
                URL url = new URL(urlString);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                int responseCode = connection.getResponseCode();
                if (responseCode == 200) {
                    Scanner scanner = new Scanner(connection.getInputStream());
                    StringBuilder response = new StringBuilder();
                    while (scanner.hasNext()) { response.append(scanner.nextLine()); }
                    scanner.close();
                    String resp = response.toString();
                    // Body lines are joined without separators, and success is a plain substring
                    // test, so any 200 body containing "success":true counts. Any other body, any
                    // non-200 code or any exception gives FAIL.
                    if (resp.contains("\"success\":true")) {
                        authStatus = AuthStatusButton.AuthStatus.SUCCESS;
                    } else {
                        authStatus = AuthStatusButton.AuthStatus.FAIL;
                    }
                } else {
                    authStatus = AuthStatusButton.AuthStatus.FAIL;
                }
                connection.disconnect();
            } catch (Exception e) {
                authStatus = AuthStatusButton.AuthStatus.FAIL;
            }
        }).start();
    }

    /**
     * Shows a confirmation screen for the site. On confirm, it tries to open the site with the
     * system handler. If that throws, it posts a clickable link and a notice to f_91074_, but only
     * when that is non-null. Either answer returns to this screen.
     */
    private void openLink() {
        String url = "https://cape.capehub.example";
        Minecraft mc = Minecraft.m_91087_();
        mc.m_91152_(new ConfirmLinkScreen(confirm -> {
            if (confirm) {
                try {
                    Util.m_137581_().m_137648_(new URI(url));
                } catch (Exception e) {
                    Component component = Component.m_237113_("Click here for Dreamcraft Capes!")
                        .m_130938_(style -> style.m_131142_(new ClickEvent(ClickEvent.Action.OPEN_URL, url)).m_131162_(true));
                    if (mc.f_91074_ != null) {
                        mc.f_91074_.m_213846_(component);
                        mc.f_91074_.m_213846_(Component.m_237113_("Could not open browser automatically!"));
                    }
                }
            }
            mc.m_91152_(this);
        }, url, false));
    }
}
