package net.minecraft.world.level.storage.loot.parameters;

/** Stand-in for Minecraft's LootContextParamSet: what kind of loot table this is, compared by identity. */
public final class LootContextParamSet {
}
