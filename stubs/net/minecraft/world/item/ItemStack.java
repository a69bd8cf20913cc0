package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

/** Stand-in for Minecraft's ItemStack: an item and a count. */
public final class ItemStack {
    private final Item item;
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.m_5456_();
        this.count = count;
    }

    public Item m_41720_() {
        return item;
    }

    public int m_41613_() {
        return count;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public boolean isEmpty() {
        return count <= 0 || item == Items.f_41852_;
    }

    public FoodProperties getFoodProperties(LivingEntity entity) {
        return item.getFoodProperties(this, entity);
    }

    /** The tooltip as the game builds it, without the name line: the item's own lines, then ItemTooltipEvent. */
    public List<Component> getTooltipLines(Player player) {
        List<Component> lines = new ArrayList<>();
        // The flag is always NORMAL here; the game passes the caller's flag, which can be
        // ADVANCED.
        item.m_7373_(this, player == null ? null : player.m_9236_(), lines, TooltipFlag.NORMAL);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines));
        return lines;
    }
}
