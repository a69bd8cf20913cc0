/*
 * Tests special foods, whose config rows grant a lasting attribute modifier the first time a
 * player eats them. It also tests the tooltips that show those grants and the food book's attack
 * and defence figures. Each SPECIAL_FOOD_ATTRIBUTES row lists a food id, an attribute id, an
 * amount and an operation number. tooltip and colors read a stack's lines for a given viewer as
 * text and as colours. Respawn is simulated by posting PlayerEvent.Clone from the old player to a
 * new one.
 */
package com.zaldator.spice_of_life_carrot_power;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cazsius.solcarrot.item.FoodBookItem;
import com.zaldator.spice_of_life_carrot_power.config.CarrotPowerConfig;
import com.zaldator.spice_of_life_carrot_power.registry.CarrotPowerAttributes;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpecialFoodTest {
    @TempDir
    Path gameDir;

    private final Level level = new Level(false);
    private final Player player = new Player(level);

    @BeforeEach
    void start() throws Exception {
        ModLoader.load(gameDir, SpiceOfLifeCarrotPower.class);
    }

    private List<String> tooltip(Player viewer, ItemStack stack) {
        return stack.getTooltipLines(viewer).stream().map(Component::getString).toList();
    }

    private List<ChatFormatting> colors(Player viewer, ItemStack stack) {
        return stack.getTooltipLines(viewer).stream().map(line -> ((MutableComponent) line).getColor()).toList();
    }

    @Test
    void eatingASpecialFoodGrantsItsModifierOnce() {
        assertEquals(1.0D, player.m_21133_(Attributes.ATTACK_DAMAGE));
        player.eat(new ItemStack(Items.GOLDEN_APPLE));
        player.eat(new ItemStack(Items.GOLDEN_APPLE));
        // The default golden apple row adds 1 only once, so two apples give 2.0, not 3.0.
        assertEquals(2.0D, player.m_21133_(Attributes.ATTACK_DAMAGE));
    }

    @Test
    void rowsWithAnUnknownAttributeAreSkippedAndOperationsApply() {
        // The row naming an unknown attribute is skipped; the other two change max health by their
        // operation numbers.
        CarrotPowerConfig.SPECIAL_FOOD_ATTRIBUTES.set(List.of(
                List.of("minecraft:bread", "minecraft:no_such_attribute", 1.0D, 0),
                List.of("minecraft:bread", "minecraft:generic.max_health", 0.5D, 1),
                List.of("minecraft:bread", "minecraft:generic.max_health", 1.0D, 2)));
        player.eat(new ItemStack(Items.BREAD));
        // Starting from 20, operation 1 with 0.5 gives 20 × 1.5 = 30, and operation 2 with 1.0
        // doubles that to 60.
        assertEquals(20.0D * 1.5D * 2.0D, player.m_21133_(Attributes.f_22276_));
    }

    @Test
    void respawnKeepsTheGrantsWithoutStacking() {
        player.eat(new ItemStack(Items.GOLDEN_APPLE));
        Player respawned = new Player(level);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, player));
        // Cloning twice onto the same new player must not stack the modifier: 1 + 1 stays 2.0.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, player));
        assertEquals(2.0D, respawned.m_21133_(Attributes.ATTACK_DAMAGE));
    }

    @Test
    void specialFoodTooltipDimsOnlyOnceEatenAndGranted() {
        ItemStack apple = new ItemStack(Items.GOLDEN_APPLE);
        // Eaten while no row named it: the food mod knows it, but no modifier was granted
        CarrotPowerConfig.SPECIAL_FOOD_ATTRIBUTES.set(List.of());
        player.eat(new ItemStack(Items.GOLDEN_APPLE));
        CarrotPowerConfig.SPECIAL_FOOD_ATTRIBUTES.set(List.of(
                List.of("minecraft:golden_apple", "minecraft:generic.attack_damage", 1.0D, 0),
                List.of("minecraft:golden_apple", "spice_of_life_carrot_power:carrot_power_amplifier", -0.25D, 2)));
        // An amount under operation 0 shows as +1, while −0.25 under operation 2 shows as −25%.
        assertEquals(List.of("Special food, once eaten grants for good:", " Attack Damage +1", " Carrot Power Amplifier -25%"),
                tooltip(player, apple));
        // Nothing granted yet: the header is aqua and the rows are gray.
        assertEquals(List.of(ChatFormatting.AQUA, ChatFormatting.GRAY, ChatFormatting.GRAY), colors(player, apple));

        player.eat(new ItemStack(Items.GOLDEN_APPLE));
        // Once eaten with the rows in place, the grant exists, so all lines dim: the header turns
        // gray and the rows dark gray.
        assertEquals(List.of(ChatFormatting.GRAY, ChatFormatting.DARK_GRAY, ChatFormatting.DARK_GRAY), colors(player, apple));
        // Granted through respawn but not eaten by this player: bright again
        Player respawned = new Player(level);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, player));
        assertEquals(List.of(ChatFormatting.AQUA, ChatFormatting.GRAY, ChatFormatting.GRAY), colors(respawned, apple));
    }

    @Test
    void foodBookShowsBaseAndFinalValues() {
        player.eat(new ItemStack(Items.APPLE));
        player.eat(new ItemStack(Items.BREAD));
        // Stone is not a food, so the food list holds three foods.
        player.eat(new ItemStack(Items.STONE));
        player.eat(new ItemStack(Items.GOLDEN_APPLE));
        // A MULTIPLY_TOTAL modifier of 1.0 doubles the reduction attribute, so the defence figures
        // go from 0.075 to 0.150. Attack, with the amplifier still at 1.0, keeps 0.150.
        player.m_21051_(CarrotPowerAttributes.CARROT_POWER_REDUCTION.get()).m_22125_(
                new AttributeModifier(UUID.randomUUID(), "test", 1.0D, AttributeModifier.Operation.MULTIPLY_TOTAL));
        assertEquals(List.of(
                "Attack bonus: +0.150 -> +0.150",
                "Attack bonus (percent): +0.150% -> +0.150%",
                "Damage reduction: +0.075 -> +0.150",
                "Damage reduction (percent): +0.075% -> +0.150%"), tooltip(player, new ItemStack(new FoodBookItem())));
    }
}
