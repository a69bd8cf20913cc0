/*
 * Grants attribute modifiers when a player finishes eating a food listed in the special-food
 * config, and keeps them across player cloning. Each modifier's UUID is derived from its config
 * entry, so eating, cloning and tooltips all find the same modifier without storing anything else.
 * Eating adds the modifier once, cloning copies it from the old player to the new one, and
 * tooltips check for it to choose colours. Tooltips also list a food's special attributes, and the
 * food book shows the current attack and defense bonuses using the same clamped per-food formulas
 * as combat.
 */
package com.zaldator.spice_of_life_carrot_power.event;

import com.cazsius.solcarrot.api.SOLCarrotAPI;
import com.cazsius.solcarrot.item.FoodBookItem;
import com.zaldator.spice_of_life_carrot_power.config.CarrotPowerConfig;
import com.zaldator.spice_of_life_carrot_power.registry.CarrotPowerAttributes;
import com.zaldator.spice_of_life_carrot_power.util.AttributeValueFormatter;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class SpecialFoodAttributeHandler {
    /**
     * A name-based UUID from a fixed string is the same on every run; its text form prefixes every
     * modifier key.
     */
    private static final UUID MODIFIER_NAMESPACE = UUID.nameUUIDFromBytes(
            "spice_of_life_carrot_power:special_food".getBytes(StandardCharsets.UTF_8));

    /**
     * Lowest priority makes this run after listeners at higher priorities; non-players are
     * ignored.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onFoodFinished(LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }

        grantForFood(player, event.getItem().m_41720_());
    }

    @SubscribeEvent
    public void onClone(PlayerEvent.Clone event) {
        Player original = event.getOriginal();
        Player clone = event.getEntity();

        // Runs whenever the player entity is replaced, as on respawn. A modifier is copied only if
        // the old player has it and the new one lacks it, so a repeated event never adds the same
        // id twice.
        for (CarrotPowerConfig.SpecialFoodAttribute entry : CarrotPowerConfig.specialFoodAttributes()) {
            ResourceLocation attributeId = ResourceLocation.m_135820_(entry.attributeId());
            // Entries whose attribute id fails to parse or names no registered attribute are
            // skipped, here and in every other loop.
            Attribute attribute = attributeId == null ? null : ForgeRegistries.ATTRIBUTES.getValue(attributeId);
            if (attribute == null) {
                continue;
            }

            AttributeInstance originalInstance = original.m_21051_(attribute);
            AttributeInstance cloneInstance = clone.m_21051_(attribute);
            if (originalInstance == null || cloneInstance == null) {
                continue;
            }

            UUID modifierId = modifierId(entry);
            AttributeModifier modifier = originalInstance.m_22111_(modifierId);
            if (modifier == null || cloneInstance.m_22111_(modifierId) != null) {
                continue;
            }

            // The copy reuses the id and takes its other three values from the old modifier, not
            // from the current config.
            cloneInstance.m_22125_(new AttributeModifier(
                    modifierId,
                    modifier.m_22214_(),
                    modifier.m_22218_(),
                    modifier.m_22217_()
            ));
        }
    }

    @SubscribeEvent
    public void onTooltip(ItemTooltipEvent event) {
        Item item = event.getItemStack().m_41720_();
        // The food book summary is added and the method carries on, so one item can get both the
        // summary and special-food lines.
        if (item instanceof FoodBookItem && event.getEntity() != null) {
            appendFoodBookTooltip(event, event.getEntity());
        }

        ResourceLocation itemId = BuiltInRegistries.f_257033_.m_7981_(item);
        if (itemId == null) {
            return;
        }

        List<MutableComponent> foodLines = new ArrayList<>();
        Player player = event.getEntity();
        // eaten starts from the library's record and is cleared by any matched entry whose
        // modifier the player lacks. If a food has two entries and only one modifier is present,
        // the text stays in the not-eaten colours.
        boolean eaten = player != null && SOLHasEaten(player, item);
        for (CarrotPowerConfig.SpecialFoodAttribute entry : CarrotPowerConfig.specialFoodAttributes()) {
            if (!entry.foodId().equals(itemId.toString())) {
                continue;
            }

            ResourceLocation attributeId = ResourceLocation.m_135820_(entry.attributeId());
            Attribute attribute = attributeId == null ? null : ForgeRegistries.ATTRIBUTES.getValue(attributeId);
            if (attribute == null) {
                continue;
            }

            MutableComponent attributeName = Component.m_237115_(attribute.m_22087_());
            MutableComponent amount = formatAttributeValue(attribute, entry, event);
            foodLines.add(Component.m_237110_(
                    "spice_of_life_carrot_power.tooltip.special_food.entry",
                    attributeName,
                    amount
            ));

            AttributeInstance instance = player == null ? null : player.m_21051_(attribute);
            if (instance == null || instance.m_22111_(modifierId(entry)) == null) {
                eaten = false;
            }
        }

        // Eaten foods show a gray heading over dark gray lines, and others an aqua heading over
        // gray lines. With no matching entries, nothing is added.
        if (!foodLines.isEmpty()) {
            event.getToolTip().add(Component.m_237115_("spice_of_life_carrot_power.tooltip.special_food")
                    .m_130940_(eaten ? ChatFormatting.GRAY : ChatFormatting.AQUA));
            ChatFormatting lineColor = eaten ? ChatFormatting.DARK_GRAY : ChatFormatting.GRAY;
            foodLines.forEach(line -> event.getToolTip().add(line.m_130940_(lineColor)));
        }
    }

    /**
     * Uses the same clamp-then-scale steps as combat, but the early multiplier takes the larger of
     * the attack and defense counts. Each line shows the value before and after the player's
     * attribute: a +2.000 fixed attack bonus with an amplifier of 1.5 reads +2.000, then +3.000.
     */
    private static void appendFoodBookTooltip(ItemTooltipEvent event, Player player) {
        int eatenFoodCount = SOLCarrotAPI.getFoodCapability(player).getEatenFoodCount();
        int attackFoodCount = CarrotPowerConfig.progressCount(
                eatenFoodCount,
                CarrotPowerConfig.MAX_ATTACK_FOOD_COUNT.get()
        );
        int defenseFoodCount = CarrotPowerConfig.progressCount(
                eatenFoodCount,
                CarrotPowerConfig.MAX_DEFENSE_FOOD_COUNT.get()
        );
        double attackAmplifier = attributeValue(player, CarrotPowerAttributes.CARROT_POWER_AMPLIFIER.get());
        double defenseMultiplier = attributeValue(player, CarrotPowerAttributes.CARROT_POWER_REDUCTION.get());
        double earlyAttributeMultiplier = CarrotPowerConfig.earlyFoodAttributeMultiplier(
                Math.max(attackFoodCount, defenseFoodCount));
        double baseAttackBonus = earlyAttributeMultiplier * clamp(
                CarrotPowerConfig.BASE_ATTACK_BONUS.get() * attackFoodCount,
                CarrotPowerConfig.MAX_BASE_ATTACK_BONUS.get());
        double percentAttackBonus = earlyAttributeMultiplier * clamp(
                CarrotPowerConfig.PERCENT_ATTACK_BONUS.get() * attackFoodCount,
                CarrotPowerConfig.MAX_PERCENT_ATTACK_BONUS.get());
        double fixedDefenseReduction = earlyAttributeMultiplier * clamp(
                CarrotPowerConfig.FIXED_DEFENSE_REDUCTION.get() * defenseFoodCount,
                CarrotPowerConfig.MAX_FIXED_DEFENSE_REDUCTION.get());
        double percentDefenseReduction = earlyAttributeMultiplier * clamp(
                CarrotPowerConfig.PERCENT_DEFENSE_REDUCTION.get() * defenseFoodCount,
                CarrotPowerConfig.MAX_PERCENT_DEFENSE_REDUCTION.get());
        MutableComponent equals = Component.m_237115_("spice_of_life_carrot_power.tooltip.food_book.final_value");

        event.getToolTip().add(foodBookLine(
                "fixed_attack",
                "fixed_attack_label",
                formatNumber(baseAttackBonus),
                equals,
                formatNumber(baseAttackBonus * attackAmplifier),
                ChatFormatting.RED));
        event.getToolTip().add(foodBookLine(
                "percent_attack",
                "percent_attack_label",
                percentComponent(percentAttackBonus),
                equals,
                percentComponent(percentAttackBonus * attackAmplifier),
                ChatFormatting.AQUA));
        event.getToolTip().add(foodBookLine(
                "fixed_defense",
                "fixed_defense_label",
                formatNumber(fixedDefenseReduction),
                equals,
                formatNumber(fixedDefenseReduction * defenseMultiplier),
                ChatFormatting.YELLOW));
        event.getToolTip().add(foodBookLine(
                "percent_defense",
                "percent_defense_label",
                percentComponent(percentDefenseReduction),
                equals,
                percentComponent(percentDefenseReduction * defenseMultiplier),
                ChatFormatting.GREEN));
    }

    private static MutableComponent foodBookLine(
            String key,
            String labelKey,
            Object baseValue,
            MutableComponent equals,
            Object finalValue,
            ChatFormatting color
    ) {
        MutableComponent label = Component.m_237115_(
                "spice_of_life_carrot_power.tooltip.food_book." + labelKey);
        return Component.m_237110_(
                "spice_of_life_carrot_power.tooltip.food_book." + key,
                label,
                baseValue,
                equals,
                finalValue
        ).m_130940_(color);
    }

    /**
     * A player without the attribute counts as 1.0, so the final value equals the base.
     */
    private static double attributeValue(Player player, Attribute attribute) {
        AttributeInstance instance = player.m_21051_(attribute);
        return instance == null ? 1.0 : instance.m_22135_();
    }

    /**
     * The root locale keeps a dot as the decimal point. The sign always shows, with three
     * decimals, so 0.25 gives +0.250 and -1.5 gives -1.500.
     */
    private static String formatNumber(double value) {
        return String.format(Locale.ROOT, "%+.3f", value);
    }

    /**
     * Fractions become percents: 0.125 is passed as +12.500 to the percent key.
     */
    private static MutableComponent percentComponent(double value) {
        return Component.m_237110_(
                "spice_of_life_carrot_power.tooltip.value.percent",
                formatNumber(value * 100.0));
    }

    /**
     * Limits value to [-maxAbsolute, maxAbsolute]: 5 with 3 gives 3, and -5 gives -3.
     */
    private static double clamp(double value, double maxAbsolute) {
        return Math.max(-maxAbsolute, Math.min(maxAbsolute, value));
    }

    /**
     * Eating a food again adds nothing, because a modifier with that entry's id already exists.
     * Entries that differ only in operation get separate ids, and each one is added.
     */
    private static void grantForFood(Player player, Item item) {
        ResourceLocation itemId = BuiltInRegistries.f_257033_.m_7981_(item);
        if (itemId == null) {
            return;
        }

        for (CarrotPowerConfig.SpecialFoodAttribute entry : CarrotPowerConfig.specialFoodAttributes()) {
            if (!entry.foodId().equals(itemId.toString())) {
                continue;
            }

            ResourceLocation attributeId = ResourceLocation.m_135820_(entry.attributeId());
            Attribute attribute = attributeId == null ? null : ForgeRegistries.ATTRIBUTES.getValue(attributeId);
            if (attribute == null) {
                continue;
            }

            AttributeInstance instance = player.m_21051_(attribute);
            if (instance == null) {
                continue;
            }

            UUID modifierId = modifierId(entry);
            if (instance.m_22111_(modifierId) == null) {
                addModifier(instance, entry, modifierId);
            }
        }
    }

    /**
     * The amount and operation come from the config as it stands at the moment of eating.
     */
    private static void addModifier(AttributeInstance instance, CarrotPowerConfig.SpecialFoodAttribute entry, UUID modifierId) {
        instance.m_22125_(new AttributeModifier(
                modifierId,
                "Special food: " + entry.foodId(),
                entry.amount(),
                operation(entry.operation())
        ));
    }

    /**
     * Reads the library capability directly, for every tooltip that has a player, whatever the
     * item.
     */
    private static boolean SOLHasEaten(Player player, Item item) {
        return SOLCarrotAPI.getFoodCapability(player).hasEaten(item);
    }

    /**
     * The key is the namespace UUID, food id, attribute id and operation joined by colons. The
     * amount is not part of it, so changing only the amount keeps the id, and a modifier already
     * granted keeps its old amount.
     */
    private static UUID modifierId(CarrotPowerConfig.SpecialFoodAttribute entry) {
        String key = MODIFIER_NAMESPACE + ":" + entry.foodId() + ":" + entry.attributeId() + ":" + entry.operation();
        return UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 1 and 2 select the multiply operations; every other value, including 0 and out-of-range
     * numbers, means addition.
     */
    private static AttributeModifier.Operation operation(int value) {
        return switch (value) {
            case 1 -> AttributeModifier.Operation.MULTIPLY_BASE;
            case 2 -> AttributeModifier.Operation.MULTIPLY_TOTAL;
            default -> AttributeModifier.Operation.ADDITION;
        };
    }

    /**
     * Formats the entry's amount with a sign through the shared formatter, using the operation
     * mapped the same way as when granting.
     */
    private static MutableComponent formatAttributeValue(Attribute attribute, CarrotPowerConfig.SpecialFoodAttribute entry, ItemTooltipEvent event) {
        return AttributeValueFormatter.formatWithSign(attribute, operation(entry.operation()), entry.amount());
    }
}
