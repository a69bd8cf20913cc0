/*
 * Tests the bento box item. Before each test, the mod is loaded into a fresh temporary game
 * directory and three boxes go into the player's main hand. open empties inventory slot 1, uses
 * the box and returns whatever landed in that slot; the main-hand count then shows whether a box
 * was spent. Config values are set directly on BentoBoxConfig before each use. The loot tests post
 * LootTableLoadEvent on the Forge bus and inspect the pools added.
 */
package com.zaldator.spice_of_life_carrot_power;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldator.spice_of_life_carrot_power.config.BentoBoxConfig;
import com.zaldator.spice_of_life_carrot_power.registry.CarrotPowerItems;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BentoBoxTest {
    @TempDir
    Path gameDir;

    private final Level level = new Level(false);
    private final Player player = new Player(level);

    @BeforeEach
    void start() throws Exception {
        ModLoader.load(gameDir, SpiceOfLifeCarrotPower.class);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(CarrotPowerItems.BENTO_BOX.get(), 3));
    }

    private Item open(Level where) {
        // Slot 1 is reset to a zero-count stack so that the food given lands there and no leftover
        // from an earlier open is mistaken for it.
        player.inventory.set(1, new ItemStack(Items.f_41852_, 0));
        CarrotPowerItems.BENTO_BOX.get().m_7203_(where, player, InteractionHand.MAIN_HAND);
        return player.inventory.get(1).m_41720_();
    }

    @Test
    void theBoxGivesOnlyAllowedFoodsAndIsSpent() {
        BentoBoxConfig.BLACKLIST_MODE.set(false);
        // The test expects the leading space to be trimmed, and stone and the box itself to be
        // left out, so bread is the only possible pick and the result is not random.
        BentoBoxConfig.WHITELIST.set(List.of(" minecraft:bread", "minecraft:stone", "spice_of_life_carrot_power:bento_box"));
        assertEquals(Items.BREAD, open(level));
        // Exactly one of the three boxes is spent: 3 becomes 2.
        assertEquals(2, player.m_21120_(InteractionHand.MAIN_HAND).m_41613_());

        BentoBoxConfig.BLACKLIST_MODE.set(true);
        // With apple, bread and golden apple blacklisted, the test expects the enchanted golden
        // apple to be the only allowed food left.
        BentoBoxConfig.BLACKLIST.set(List.of("minecraft:apple", "minecraft:bread", "minecraft:golden_apple"));
        assertEquals(Items.ENCHANTED_GOLDEN_APPLE, open(level));
    }

    @Test
    void withNoCandidateTheBoxIsKeptAndSaysSo() {
        // Blacklisting the whole minecraft namespace, again with a leading space, leaves the box
        // no food to give.
        BentoBoxConfig.MOD_ID_BLACKLIST.set(List.of(" minecraft"));
        open(level);
        // When nothing can be given, the box is kept and the player is told in a message instead.
        assertEquals(3, player.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
        assertEquals("This bento box held no food", player.messages.get(0).getString());
    }

    @Test
    void creativeKeepsTheBoxAndAFullInventoryDropsTheFood() {
        // With the f_35937_ flag set, the box is expected to stay at 3. Slots 1 to 35 hold full
        // stone stacks, so the food has no room and is expected to be dropped exactly once.
        player.m_150110_().f_35937_ = true;
        for (int i = 1; i < 36; i++) {
            player.inventory.set(i, new ItemStack(Items.STONE, 64));
        }
        CarrotPowerItems.BENTO_BOX.get().m_7203_(level, player, InteractionHand.MAIN_HAND);
        assertEquals(3, player.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
        assertEquals(1, player.dropped.size());
    }

    @Test
    void onTheClientNothingChanges() {
        // On a client-side level the use is expected to change nothing: no box is spent and slot 1
        // stays empty.
        open(new Level(true));
        assertEquals(3, player.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
        assertTrue(player.inventory.get(1).isEmpty());
    }

    @Test
    void tooltipHasThreeGrayLines() {
        List<Component> lines = new ItemStack(CarrotPowerItems.BENTO_BOX.get()).getTooltipLines(player);
        assertEquals(List.of("A packed meal.", "Use it to get one random food.", "Turns up in chests now and then."),
                lines.stream().map(Component::getString).toList());
        lines.forEach(line -> assertEquals(ChatFormatting.GRAY, ((MutableComponent) line).getColor()));
    }

    @Test
    void chestTablesGetOnePoolPerAllowedBox() {
        // A maximum of 3 is expected to give three separate one-roll pools, each with one box
        // under a 0.25 chance, rather than one pool rolled three times.
        BentoBoxConfig.MAX_PER_CHEST.set(3);
        BentoBoxConfig.CHEST_SPAWN_CHANCE.set(0.25D);
        LootTable chest = new LootTable(LootContextParamSets.f_81411_);
        LootTable entity = new LootTable(LootContextParamSets.ENTITY);
        MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(chest));
        MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(entity));

        assertEquals(3, chest.getPools().size());
        LootPool pool = chest.getPools().get(0);
        assertEquals(1.0F, pool.rolls().value());
        assertEquals(CarrotPowerItems.BENTO_BOX.get(), pool.entries().get(0).item());
        assertEquals(0.25F, pool.entries().get(0).conditions().get(0).probability());
        // Only the table built with the chest parameter set gets pools; the entity table is left
        // alone.
        assertTrue(entity.getPools().isEmpty());

        // A maximum of zero adds no pool at all.
        BentoBoxConfig.MAX_PER_CHEST.set(0);
        LootTable empty = new LootTable(LootContextParamSets.f_81411_);
        MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(empty));
        assertTrue(empty.getPools().isEmpty());
    }
}
