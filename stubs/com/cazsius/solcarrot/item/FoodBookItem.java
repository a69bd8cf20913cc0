package com.cazsius.solcarrot.item;

import net.minecraft.world.item.Item;

/** Stand-in for the food mod's food book. */
public final class FoodBookItem extends Item {
    public FoodBookItem() {
        super(new Properties().m_41487_(1));
    }
}
