// Stand-in for Forge's FMLJavaModLoadingContext and its mod event bus.
package net.minecraftforge.fml.javafmlmod;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext CONTEXT = new FMLJavaModLoadingContext();
    private final List<Consumer<Event>> listeners = new CopyOnWriteArrayList<>();
    private final IEventBus modEventBus = new IEventBus() {
        @SuppressWarnings("unchecked")
        public <T extends Event> void addListener(Consumer<T> listener) { listeners.add((Consumer<Event>) listener); }

        public void post(Event event) {
            // Every listener gets every event; Forge's bus gives a listener only events of its own
            // type.
            for (Consumer<Event> listener : listeners) listener.accept(event);
        }
    };

    public static FMLJavaModLoadingContext get() { return CONTEXT; }

    public IEventBus getModEventBus() { return modEventBus; }
}
