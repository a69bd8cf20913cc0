package net.minecraft.world.item;

/** Stand-in for Minecraft's FoodProperties: what makes an item a food. */
public record FoodProperties(int nutrition) {
}
