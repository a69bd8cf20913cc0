package net.minecraftforge.event;

import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge's LootTableLoadEvent: fired as the game loads a loot table. */
public class LootTableLoadEvent extends Event {
    private final LootTable table;

    public LootTableLoadEvent(LootTable table) {
        this.table = table;
    }

    public LootTable getTable() {
        return table;
    }
}
