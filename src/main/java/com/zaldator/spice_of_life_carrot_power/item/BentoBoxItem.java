/*
 * An item that, on use, hands the player one food picked at random from every registered item that
 * passes the config filters. One box is spent only when a food is actually given, and not while
 * the player's m_150110_().f_35937_ flag is set. The `candidates` method rebuilds the eligible
 * list on every use by walking the whole item registry and reading the config each time, so config
 * changes apply on the next use. The tooltip is always the same three gray translated lines.
 */
package com.zaldator.spice_of_life_carrot_power.item;

import com.zaldator.spice_of_life_carrot_power.config.BentoBoxConfig;
import com.zaldator.spice_of_life_carrot_power.registry.CarrotPowerItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public final class BentoBoxItem extends Item {
    public BentoBoxItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack bentoBox = player.m_21120_(hand);
        // When level.f_46443_ is true, the method returns at once with the stack untouched, so the
        // scan, the box cost and the random pick only ever run on the other branch.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19092_(bentoBox, true);
        }

        List<Item> candidates = candidates(player);
        // With nothing eligible (for example, whitelist mode with an empty whitelist), the player
        // gets a message and keeps the box.
        if (candidates.isEmpty()) {
            player.m_5661_(
                    Component.m_237115_("spice_of_life_carrot_power.message.bento_box.empty"),
                    true
            );
            return InteractionResultHolder.m_19090_(bentoBox);
        }
        // This runs after the empty check, so a box is spent only when a food is given. The
        // count guard stops it from shrinking an empty stack.
        if (!player.m_150110_().f_35937_ && bentoBox.m_41613_() > 0) {
            bentoBox.m_41774_(1);
        }

        // The list is non-empty here because of the check above, so the list size passed as the
        // bound to the level's random source is at least 1.
        Item result = candidates.get(level.f_46441_.m_188503_(candidates.size()));
        ItemStack food = new ItemStack(result);
        // The m_36176_ call is reached only when m_36356_ returns false, and by then the box has
        // already been spent.
        if (!player.m_36356_(food)) {
            player.m_36176_(food, false);
        }
        return InteractionResultHolder.m_19090_(bentoBox);
    }

    @Override
    public void m_7373_(
            ItemStack stack,
            Level level,
            List<Component> tooltip,
            TooltipFlag flag) {
        // The lines do not depend on stack, level or flag.
        tooltip.add(Component.m_237115_("spice_of_life_carrot_power.tooltip.bento_box.line1").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("spice_of_life_carrot_power.tooltip.bento_box.line2").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("spice_of_life_carrot_power.tooltip.bento_box.line3").m_130940_(ChatFormatting.GRAY));
    }

    // Food items allowed by the configured mod id blacklist and the item black/whitelist
    private static List<Item> candidates(Player player) {
        // The mode decides which single list `configured` refers to, and the other list is ignored
        // entirely.
        boolean blacklistMode = BentoBoxConfig.BLACKLIST_MODE.get();
        List<? extends String> configured = blacklistMode ? BentoBoxConfig.BLACKLIST.get() : BentoBoxConfig.WHITELIST.get();

        List<Item> result = new ArrayList<>();
        for (Item item : BuiltInRegistries.f_257033_) {
            // Excluding the box itself keeps a box from ever yielding another box.
            if (item == CarrotPowerItems.BENTO_BOX.get() || item == Items.f_41852_) {
                continue;
            }

            ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(item);
            if (id == null) {
                continue;
            }
            // The mod id list is checked in both modes against the id namespace, with entries
            // trimmed. A blocked namespace therefore wins even over a whitelist: an entry
            // "examplemod " removes "examplemod:pie" even if that item is whitelisted.
            boolean modIdBlocked = BentoBoxConfig.MOD_ID_BLACKLIST.get().stream()
                    .map(String::trim)
                    .anyMatch(id.m_135827_()::equals);
            if (modIdBlocked) {
                continue;
            }
            // Item entries must equal the full "namespace:path" id after trimming, so
            // "minecraft:bread" matches but "bread" does not.
            boolean listed = configured.stream()
                    .map(String::trim)
                    .anyMatch(id.toString()::equals);
            if (blacklistMode && listed) {
                continue;
            }
            if (!blacklistMode && !listed) {
                continue;
            }
            // The food check runs last, after the cheaper string checks, and builds a throwaway
            // stack for each remaining item.
            if (new ItemStack(item).getFoodProperties(player) == null) {
                continue;
            }
            result.add(item);
        }
        return result;
    }
}
