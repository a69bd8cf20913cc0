/*
 * Declares two numeric attributes through a deferred register and attaches both to entity types
 * during attribute modification. The attributes share the same default of 1.0 and the same
 * symmetric bounds, and differ only in registry name and translation key. The event handler adds
 * them only to types that already carry Attributes.f_22276_, so other entity types never get them.
 */
package com.zaldator.spice_of_life_carrot_power.registry;

import static com.zaldator.spice_of_life_carrot_power.SpiceOfLifeCarrotPower.MOD_ID;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class CarrotPowerAttributes {
    private CarrotPowerAttributes() {
    }

    /**
     * The entry suppliers below run only once this register has been attached to the mod event
     * bus, and the RegistryObjects resolve only after that.
     */
    public static final DeferredRegister<Attribute> ATTRIBUTES =
            DeferredRegister.create(ForgeRegistries.ATTRIBUTES, MOD_ID);

    /**
     * The first string is the translation key shown for the attribute, and it is separate from the
     * registry name "carrot_power_amplifier".
     */
    public static final RegistryObject<Attribute> CARROT_POWER_AMPLIFIER = ATTRIBUTES.register(
            "carrot_power_amplifier",
            () -> new RangedAttribute(
                    "spice_of_life_carrot_power.carrot_power_amplifier",
                    1.0D,
                    -3.3550336E07,
                    3.3550336E07
            ).m_22084_(true)
    );

    public static final RegistryObject<Attribute> CARROT_POWER_REDUCTION = ATTRIBUTES.register(
            "carrot_power_reduction",
            () -> new RangedAttribute(
                    "spice_of_life_carrot_power.carrot_power_reduction",
                    1.0D,
                    -3.3550336E07,
                    3.3550336E07
            ).m_22084_(true)
    );

    /**
     * This is subscribed on the MOD bus, as set by the class annotation, and it fires once the
     * registries are populated, which is why the .get() calls below can resolve.
     */
    @SubscribeEvent
    public static void addToLivingEntities(EntityAttributeModificationEvent event) {
        event.getTypes().forEach(entityType -> {
            // Types lacking f_22276_ are left untouched, and each qualifying type receives both
            // attributes together.
            if (event.has(entityType, Attributes.f_22276_)) {
                event.add(entityType, CARROT_POWER_AMPLIFIER.get());
                event.add(entityType, CARROT_POWER_REDUCTION.get());
            }
        });
    }
}
