package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge's RegisterEvent: the moment mods add their entries to the registries. */
public class RegisterEvent extends Event {
}
