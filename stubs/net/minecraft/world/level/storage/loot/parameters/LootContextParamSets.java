package net.minecraft.world.level.storage.loot.parameters;

/** Stand-in for Minecraft's LootContextParamSets: chest (f_81411_) and entity loot. */
public final class LootContextParamSets {
    public static final LootContextParamSet f_81411_ = new LootContextParamSet();
    public static final LootContextParamSet ENTITY = new LootContextParamSet();

    private LootContextParamSets() {
    }
}
