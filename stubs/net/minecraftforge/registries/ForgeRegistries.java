package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;

/** Stand-in for Forge's ForgeRegistries: the game's own item and attribute registries. */
public final class ForgeRegistries {
    public static final Registry<Item> ITEMS = BuiltInRegistries.f_257033_;
    public static final Registry<Attribute> ATTRIBUTES = BuiltInRegistries.ATTRIBUTE;

    private ForgeRegistries() {
    }
}
