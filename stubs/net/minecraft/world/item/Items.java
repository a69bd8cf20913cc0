/*
 * Registers only six of the game's items; air here is a plain item.
 */
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's Items: air (f_41852_), a few foods and one non-food, registered under their game ids. */
public final class Items {
    public static final Item f_41852_ = register("air", new Item.Properties());
    public static final Item APPLE = register("apple", new Item.Properties().food(new FoodProperties(4)));
    public static final Item BREAD = register("bread", new Item.Properties().food(new FoodProperties(5)));
    public static final Item GOLDEN_APPLE = register("golden_apple", new Item.Properties().food(new FoodProperties(4)));
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple",
            new Item.Properties().food(new FoodProperties(4)));
    public static final Item STONE = register("stone", new Item.Properties());

    private Items() {
    }

    private static Item register(String path, Item.Properties properties) {
        return BuiltInRegistries.f_257033_.register(new ResourceLocation("minecraft", path), new Item(properties));
    }
}
