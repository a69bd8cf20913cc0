/*
 * Holds a deferred item register with one entry, the bento box, built as a BentoBoxItem with 64
 * passed to m_41487_ on its properties. BentoBoxItem compares registry items against BENTO_BOX so
 * that a box can never be drawn as its own reward.
 */
package com.zaldator.spice_of_life_carrot_power.registry;

import static com.zaldator.spice_of_life_carrot_power.SpiceOfLifeCarrotPower.MOD_ID;

import com.zaldator.spice_of_life_carrot_power.item.BentoBoxItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class CarrotPowerItems {
    private CarrotPowerItems() {
    }

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);

    public static final RegistryObject<Item> BENTO_BOX = ITEMS.register(
            "bento_box",
            () -> new BentoBoxItem(new Item.Properties().m_41487_(64))
    );
}
