/*
 * Adds a 100 by 20 capes button to the pause screen beside the button labelled "Report Bugs", or
 * at a fixed offset from the screen's centre when that label is not found. No existing button is
 * moved. Clicking the button goes through a confirmation screen before the site is opened, and
 * either answer returns to this screen.
 */
package obrivia.dreamcraftnetworkscustomcapes.main.mixin;

import java.net.URI;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PauseScreen.class)
public abstract class PauseScreenMixin extends Screen {
    protected PauseScreenMixin(Component title) { super(title); }

    @Inject(method = "init", at = @At("TAIL"))
    private void dreamcraft$addCapeButton(CallbackInfo ci) {
        String label = "Dreamcraft Capes";
        int width = 100;
        int height = 20;

        Button reportBugsButton = null;
        for (Renderable w : this.f_169369_) {
            // Stops at the first button whose text is exactly "Report Bugs".
            if (w instanceof Button b && b.m_6035_().getString().equals("Report Bugs")) {
                reportBugsButton = b;
                break;
            }
        }

        int x, y;
        if (reportBugsButton != null) {
            // For example, m_252754_() = 104 and m_5711_() = 98 give x = 206, and y is copied from
            // m_252907_().
            x = reportBugsButton.m_252754_() + reportBugsButton.m_5711_() + 4;
            y = reportBugsButton.m_252907_();
        } else {
            // With f_96543_ = 854 and f_96544_ = 480, the fallback is (327, 240).
            x = this.f_96543_ / 2 - 100;
            y = this.f_96544_ / 4 + 120;
        }

        Button button = Button.m_253074_(Component.m_237113_(label), btn -> openLink())
                .m_252987_(x, y, width, height)
                .m_253136_();
        this.m_142416_(button);
    }

    /**
     * If the system handler throws, a clickable link is posted to f_91074_ when it is non-null.
     * Either answer in the confirmation screen returns to the pause screen.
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
