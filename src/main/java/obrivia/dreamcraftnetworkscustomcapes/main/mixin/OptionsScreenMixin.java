/*
 * Adds a 150 by 20 capes button to the options screen under the button labelled "Telemetry
 * Data...". If a "Done" button exists, it moves that button to just below the new one. Both
 * buttons are found by exact label text. When the telemetry button is absent, a centred fallback
 * position is used. openLink confirms before opening the site and returns here.
 */
package obrivia.dreamcraftnetworkscustomcapes.main.mixin;

import java.net.URI;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(OptionsScreen.class)
public abstract class OptionsScreenMixin extends Screen {
    protected OptionsScreenMixin(Component title) { super(title); }

    @Inject(method = "init", at = @At("TAIL"))
    private void dreamcraft$addCapeButton(CallbackInfo ci) {
        String label = "Dreamcraft Capes";
        int width = 150;
        int height = 20;
        int yOffset = 4;

        Button telemetryButton = null;
        Button doneButton = null;
        // There is no break, so if several buttons share a label, the last one seen is used.
        for (Renderable w : this.f_169369_) {
            if (w instanceof Button b) {
                if (b.m_6035_().getString().equals("Telemetry Data...")) {
                    telemetryButton = b;
                } else if (b.m_6035_().getString().equals("Done")) {
                    doneButton = b;
                }
            }
        }

        int x, y;
        if (telemetryButton != null) {
            x = telemetryButton.m_252754_();
            y = telemetryButton.m_252907_() + telemetryButton.m_93694_() + yOffset;
        } else {
            // Same centring as the title screen: with f_96543_ = 854 and f_96544_ = 480, the
            // button lands at (352, 168).
            x = this.f_96543_ / 2 - width / 2;
            y = this.f_96544_ / 4 + 48;
        }

        Button capesButton = Button.m_253074_(Component.m_237113_(label), btn -> openLink())
                .m_252987_(x, y, width, height)
                .m_253136_();
        this.m_142416_(capesButton);

        if (doneButton != null) {
            // Done is placed at y + 24 only if it was found. Other buttons are left where they
            // are.
            doneButton.m_253211_(y + height + yOffset);
        }
    }

    /**
     * Same confirm-then-open flow as the title screen, returning to this options screen
     * afterwards.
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
