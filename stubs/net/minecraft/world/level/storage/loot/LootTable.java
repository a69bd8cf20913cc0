package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

/** Stand-in for Minecraft's LootTable: its param set and pools (addPool is Forge's). */
public final class LootTable {
    private final LootContextParamSet paramSet;
    private final List<LootPool> pools = new ArrayList<>();

    public LootTable(LootContextParamSet paramSet) {
        this.paramSet = paramSet;
    }

    public LootContextParamSet m_79122_() {
        return paramSet;
    }

    public void addPool(LootPool pool) {
        // Forge's refuses duplicate pools and frozen tables; this adds anything.
        pools.add(pool);
    }

    public List<LootPool> getPools() {
        return pools;
    }
}
