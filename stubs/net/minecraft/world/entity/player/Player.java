package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's Player: abilities, 36 inventory slots (slot 0 is the main hand), an off hand,
 * the messages shown to it and the items it dropped. */
public class Player extends LivingEntity {
    public final List<ItemStack> inventory = Arrays.asList(new ItemStack[36]);
    public final List<Component> messages = new ArrayList<>();
    public final List<ItemStack> dropped = new ArrayList<>();
    private final Abilities abilities = new Abilities();
    private ItemStack offHand = new ItemStack(Items.f_41852_, 0);

    public Player(Level level) {
        super(EntityType.PLAYER, level);
        inventory.replaceAll(slot -> new ItemStack(Items.f_41852_, 0));
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        // The main hand is always slot 0 here; the game uses the selected hotbar slot.
        return hand == InteractionHand.MAIN_HAND ? inventory.get(0) : offHand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.set(0, stack);
        } else {
            offHand = stack;
        }
    }

    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }

    /** addItem: fills, in slot order, each slot that is empty or holds the same item; false when some is left. */
    public boolean m_36356_(ItemStack stack) {
        // The game first tops up stacks of the same item; here an earlier empty slot takes the
        // whole stack, even past its max size.
        for (int i = 0; i < inventory.size() && !stack.isEmpty(); i++) {
            ItemStack slot = inventory.get(i);
            if (slot.isEmpty()) {
                inventory.set(i, new ItemStack(stack.m_41720_(), stack.m_41613_()));
                stack.m_41774_(stack.m_41613_());
            } else if (slot.m_41720_() == stack.m_41720_()) {
                int moved = Math.min(stack.m_41613_(), stack.m_41720_().getMaxStackSize() - slot.m_41613_());
                slot.m_41774_(-moved);
                stack.m_41774_(moved);
            }
        }
        return stack.isEmpty();
    }

    public void m_36176_(ItemStack stack, boolean includeThrowerName) {
        dropped.add(stack);
    }
}
