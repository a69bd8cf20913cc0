package net.minecraft.world.level.storage.loot.predicates;

/** Stand-in for Minecraft's LootItemRandomChanceCondition: passes with the given probability. */
public record LootItemRandomChanceCondition(float probability) {
    public static LootItemRandomChanceCondition m_81927_(float probability) {
        return new LootItemRandomChanceCondition(probability);
    }
}
