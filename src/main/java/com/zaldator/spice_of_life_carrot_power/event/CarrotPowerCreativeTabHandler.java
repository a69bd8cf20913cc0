/*
 * Adds the bento box to one creative tab, chosen by matching the tab key while tab contents are
 * built; every other tab is left alone.
 */
package com.zaldator.spice_of_life_carrot_power.event;

import static com.zaldator.spice_of_life_carrot_power.SpiceOfLifeCarrotPower.MOD_ID;

import com.zaldator.spice_of_life_carrot_power.registry.CarrotPowerItems;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the mod bus, because the tab-building event is posted there rather than on the
 * main Forge bus.
 */
@Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class CarrotPowerCreativeTabHandler {
    @SubscribeEvent
    public static void addToToolsAndUtilities(BuildCreativeModeTabContentsEvent event) {
        // The bento box goes into the Tools & Utilities tab only.
        if (event.getTabKey().equals(CreativeModeTabs.f_256869_)) {
            event.accept(CarrotPowerItems.BENTO_BOX);
        }
    }

    private CarrotPowerCreativeTabHandler() {
    }
}
