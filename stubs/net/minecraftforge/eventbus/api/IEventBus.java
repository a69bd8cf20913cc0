package net.minecraftforge.eventbus.api;

/** Stand-in for Forge's IEventBus. */
public interface IEventBus {
    /** An instance registers its non-static listener methods, a class its static ones. */
    void register(Object target);

    void post(Event event);
}
