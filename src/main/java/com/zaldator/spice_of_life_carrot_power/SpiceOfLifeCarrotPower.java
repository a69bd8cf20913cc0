/*
 * Mod entry point. On construction it attaches the attribute and item registers to the mod event
 * bus, then registers the common config, which first migrates any legacy bento box file. Last, it
 * subscribes the damage handler and the special-food handler to the global Forge event bus.
 */
package com.zaldator.spice_of_life_carrot_power;

import com.zaldator.spice_of_life_carrot_power.config.CarrotPowerConfig;
import com.zaldator.spice_of_life_carrot_power.event.CarrotPowerDamageHandler;
import com.zaldator.spice_of_life_carrot_power.event.SpecialFoodAttributeHandler;
import com.zaldator.spice_of_life_carrot_power.registry.CarrotPowerAttributes;
import com.zaldator.spice_of_life_carrot_power.registry.CarrotPowerItems;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(SpiceOfLifeCarrotPower.MOD_ID)
public final class SpiceOfLifeCarrotPower {
    public static final String MOD_ID = "spice_of_life_carrot_power";

    public SpiceOfLifeCarrotPower() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // The registers are attached to the mod bus during construction so that their entries are
        // added when the registry events fire; attaching them later would miss those events.
        CarrotPowerAttributes.ATTRIBUTES.register(modBus);
        CarrotPowerItems.ITEMS.register(modBus);
        CarrotPowerConfig.register();
        MinecraftForge.EVENT_BUS.register(new CarrotPowerDamageHandler());
        MinecraftForge.EVENT_BUS.register(new SpecialFoodAttributeHandler());
    }
}
