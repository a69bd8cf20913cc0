package net.minecraft.resources;

/** Stand-in for Minecraft's ResourceKey: the id of an entry of type T. */
public record ResourceKey<T>(ResourceLocation location) {
}
