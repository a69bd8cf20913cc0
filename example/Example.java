/*
 * Runs the mod once outside the game and prints what the foods changed. It loads the mod into the
 * game directory given as the first argument, resolves every further argument to an item, and has
 * one player eat each of them. It then prints the food book's tooltip, each food's tooltip, the
 * damage from one player-to-zombie hit and one zombie-to-player hit, and the result of using a
 * bento box from the main hand. The player and the zombie live on one non-client level, so the
 * foods eaten first shape every value printed after.
 */
import com.cazsius.solcarrot.item.FoodBookItem;
import com.zaldator.spice_of_life_carrot_power.SpiceOfLifeCarrotPower;
import com.zaldator.spice_of_life_carrot_power.registry.CarrotPowerItems;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The host's part: starts the mod in the game directory given first, has a player eat the foods whose ids follow, and
 * prints the tooltips, two hits and what one bento box gave.
 */
public final class Example {
    public static void main(String[] args) throws Exception {
        ModLoader.load(Path.of(args[0]), SpiceOfLifeCarrotPower.class);
        Level level = new Level(false);
        Player player = new Player(level);
        List<Item> foods = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            // m_135820_ gives null for an id with a character outside the allowed set, and
            // getValue gives null for an unregistered id; either way requireNonNull stops the run
            // and names the id. An id with no colon falls into the minecraft namespace, so "bread"
            // finds minecraft:bread.
            foods.add(Objects.requireNonNull(ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_(args[i])), "no such item: " + args[i]));
        }
        // All foods are eaten before any tooltip or hit is read, so every one of them counts
        // toward the printed values.
        foods.forEach(food -> player.eat(new ItemStack(food)));

        print("Food book", new ItemStack(new FoodBookItem()).getTooltipLines(player));
        foods.forEach(food -> print(ForgeRegistries.ITEMS.m_7981_(food).toString(), new ItemStack(food).getTooltipLines(player)));
        LivingEntity zombie = new LivingEntity(EntityType.ZOMBIE, level);
        System.out.println("The player hits a zombie for 10: it takes " + zombie.hurt(new DamageSource(player), 10.0F));
        System.out.println("A zombie hits the player for 10: the player takes " + player.hurt(new DamageSource(zombie), 10.0F));

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(CarrotPowerItems.BENTO_BOX.get()));
        // The box must already be in the main hand, because m_7203_ is told which hand to use.
        CarrotPowerItems.BENTO_BOX.get().m_7203_(level, player, InteractionHand.MAIN_HAND);
        // Empty slots are skipped, so only stacks the player actually holds are listed.
        player.inventory.stream().filter(stack -> !stack.isEmpty()).forEach(stack ->
                System.out.println("The bento box gave: " + ForgeRegistries.ITEMS.m_7981_(stack.m_41720_())));
        player.messages.forEach(message -> System.out.println("The bento box said: " + message.getString()));
    }

    private static void print(String title, List<Component> lines) {
        System.out.println(title + ":");
        lines.forEach(line -> System.out.println("  " + line.getString()));
    }
}
