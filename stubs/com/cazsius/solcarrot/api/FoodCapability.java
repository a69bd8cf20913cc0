package com.cazsius.solcarrot.api;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.world.item.Item;

/** Stand-in for the food mod's food capability: the distinct foods a player has eaten. */
public final class FoodCapability {
    private final Set<Item> eatenFoods = new LinkedHashSet<>();

    public int getEatenFoodCount() {
        return eatenFoods.size();
    }

    public boolean hasEaten(Item food) {
        return eatenFoods.contains(food);
    }

    public void addFood(Item food) {
        eatenFoods.add(food);
    }
}
