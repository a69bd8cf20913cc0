/*
 * Adds bento-box pools to chest loot tables as each table loads, reading the per-chest maximum and
 * the spawn chance from the config every time. Each added pool rolls the box on its own random
 * chance. With a maximum of 2 and a chance of 0.25, a chest gets zero, one or two boxes, 0.5 on
 * average.
 */
package com.zaldator.spice_of_life_carrot_power.event;

import static com.zaldator.spice_of_life_carrot_power.SpiceOfLifeCarrotPower.MOD_ID;

import com.zaldator.spice_of_life_carrot_power.config.BentoBoxConfig;
import com.zaldator.spice_of_life_carrot_power.registry.CarrotPowerItems;

import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Static handlers registered on the default Forge bus, where loot table load events are posted.
 */
@Mod.EventBusSubscriber(modid = MOD_ID)
public final class BentoBoxEventHandler {
    @SubscribeEvent
    public static void addToChestLoot(LootTableLoadEvent event) {
        // Only loot tables whose context param set is the chest set get bento
        // pools. Every other table passes through untouched.
        if (event.getTable().m_79122_() != LootContextParamSets.f_81411_) {
            return;
        }

        int maxPerChest = BentoBoxConfig.MAX_PER_CHEST.get();
        double spawnChance = BentoBoxConfig.CHEST_SPAWN_CHANCE.get();

        // A maximum of zero or less adds no pools.
        for(int i=0; i<maxPerChest; i++) {
            var bentoPool = LootPool.m_79043_()
                    .m_165133_(ConstantValue.m_165692_(1.0F))
                    .m_79076_(LootItem.m_79579_(CarrotPowerItems.BENTO_BOX.get())
                    .m_79080_(LootItemRandomChanceCondition.m_81927_((float) spawnChance)))
                    .m_79082_();
            // Pools are appended, so the table's own pools stay and still roll.
            event.getTable().addPool(bentoPool);
        }
    }

    private BentoBoxEventHandler() {
    }
}
