/*
 * Declares the mod under MODID and attaches clientSetup to the mod event bus, so client setup only
 * writes a start-up log line.
 */
package obrivia.dreamcraftnetworkscustomcapes.main;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(Main.MODID)
@Mod.EventBusSubscriber(modid = Main.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class Main {
    public static final String MODID = "capemod";
    private static final Logger LOGGER = LoggerFactory.getLogger(Main.class);

    public Main() {
        try {
            IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
            // If getting the bus or adding the listener throws, the error is logged and the mod
            // keeps loading without the setup listener.
            modEventBus.addListener(this::clientSetup);
        } catch (Exception e) {
            LOGGER.error("Failed to register event listeners", e);
        }
    }

    private void clientSetup(FMLClientSetupEvent event) {
        LOGGER.info("Cape Mod is initializing!");
    }
}
