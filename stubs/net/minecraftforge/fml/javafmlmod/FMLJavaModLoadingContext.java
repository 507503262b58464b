// Stand-in for Forge's FMLJavaModLoadingContext: the loading mod's own event bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;

public final class FMLJavaModLoadingContext {
    public static FMLJavaModLoadingContext get() {
        return new FMLJavaModLoadingContext();
    }

    /**
     * New bus per call; Forge returns the mod's one bus.
     */
    public EventBus getModEventBus() {
        return new EventBus();
    }
}
