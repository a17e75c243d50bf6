package obrivia.dreamcraftnetworkscustomcapes.main.mixin;

import obrivia.dreamcraftnetworkscustomcapes.main.CapeManager;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractClientPlayer.class)
public abstract class CapeMixin {
    /**
     * Runs before the original cape lookup and cancels it once the player's cape in this mod's
     * namespace is registered.
     */
    @Inject(method = "getCloakTextureLocation", at = @At("HEAD"), cancellable = true)
    private void redirectCape(CallbackInfoReturnable<ResourceLocation> cir) {
        AbstractClientPlayer player = (AbstractClientPlayer)(Object) this;
        String username = player.m_36316_().getName();
        // Clean up username: remove _<number> suffix, lowercase, and replace invalid chars with _
        String sanitizedBase = username.replaceAll("_[0-9]+$", "").toLowerCase().replaceAll("[^a-z0-9/._-]", "_");
        // For example, "Steve_12" becomes "dreamcraftcapes:steve.png".
        String path = "dreamcraftcapes:" + sanitizedBase + ".png";
        ResourceLocation capeId = ResourceLocation.m_135820_(path);
        // On null no return value is set, so the original lookup runs unchanged.
        if (capeId == null) return;

        // Start the one-time download for this username, which registers the texture when done;
        // until then, or if it fails, the original lookup runs.
        if (CapeManager.ensureCapeDownloaded(player, capeId, username)) cir.setReturnValue(capeId);
    }
}
