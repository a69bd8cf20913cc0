package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;

/** Stand-in for Minecraft's LootItem entry, its own builder: an item and the conditions it is given under. */
public record LootItem(Item item, List<LootItemRandomChanceCondition> conditions) {
    public static LootItem m_79579_(ItemLike item) {
        return new LootItem(item.m_5456_(), new ArrayList<>());
    }

    public LootItem m_79080_(LootItemRandomChanceCondition condition) {
        conditions.add(condition);
        return this;
    }
}
