/*
 * Builds just two of the game's tabs, each starting empty.
 */
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's CreativeModeTabs: Tools & Utilities (f_256869_) and Food & Drinks, by key. */
public final class CreativeModeTabs {
    public static final Map<ResourceKey<CreativeModeTab>, CreativeModeTab> TABS = new LinkedHashMap<>();
    public static final ResourceKey<CreativeModeTab> f_256869_ = tab("tools_and_utilities");
    public static final ResourceKey<CreativeModeTab> FOOD_AND_DRINKS = tab("food_and_drinks");

    private CreativeModeTabs() {
    }

    private static ResourceKey<CreativeModeTab> tab(String path) {
        ResourceKey<CreativeModeTab> key = new ResourceKey<>(new ResourceLocation("minecraft", path));
        TABS.put(key, new CreativeModeTab());
        return key;
    }
}
