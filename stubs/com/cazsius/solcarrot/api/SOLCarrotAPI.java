package com.cazsius.solcarrot.api;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Stand-in for the food mod's API: each player's food list, which grows when the player finishes eating a food. */
public final class SOLCarrotAPI {
    private static final Map<Player, FoodCapability> FOOD_LISTS = new WeakHashMap<>();

    private SOLCarrotAPI() {
    }

    public static FoodCapability getFoodCapability(Player player) {
        return FOOD_LISTS.computeIfAbsent(player, key -> new FoodCapability());
    }

    @SubscribeEvent
    public static void onFoodEaten(LivingEntityUseItemEvent.Finish event) {
        if (event.getEntity() instanceof Player player && event.getItem().getFoodProperties(player) != null) {
            getFoodCapability(player).addFood(event.getItem().m_41720_());
        }
    }
}
