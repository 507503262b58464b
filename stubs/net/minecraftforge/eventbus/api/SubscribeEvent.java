// Stand-in for Forge's SubscribeEvent: marks a method that the event bus calls.
package net.minecraftforge.eventbus.api;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface SubscribeEvent {
}
