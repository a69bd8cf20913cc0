/*
 * Defines the bento_box section of the shared common config and copies values from an older
 * standalone file into the main one. CarrotPowerConfig's static initializer calls define on its
 * own builder after closing its carrot_power section, so these public fields stay null until that
 * class is initialized. CarrotPowerConfig.register calls migrateLegacyConfig before registering
 * the spec, so migrated values are already in the main file when Forge first reads it.
 */
package com.zaldator.spice_of_life_carrot_power.config;

import static com.zaldator.spice_of_life_carrot_power.SpiceOfLifeCarrotPower.MOD_ID;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.mojang.logging.LogUtils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.loading.FMLPaths;

/** 饭盒与战利品表配置。 */
public final class BentoBoxConfig {
    /**
     * Selects which list applies: true uses BLACKLIST and false uses WHITELIST.
     */
    public static ForgeConfigSpec.BooleanValue BLACKLIST_MODE;
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> BLACKLIST;

    public static ForgeConfigSpec.ConfigValue<List<? extends String>> MOD_ID_BLACKLIST;
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> WHITELIST;
    public static ForgeConfigSpec.DoubleValue CHEST_SPAWN_CHANCE;
    public static ForgeConfigSpec.IntValue MAX_PER_CHEST;

    /**
     * Pushes and pops its own section, so callers must invoke it at the top level of the builder.
     * Its keys then live under bento_box., the same prefix that migrateLegacyConfig writes.
     */
    static void define(ForgeConfigSpec.Builder builder) {
        builder.push("bento_box");
        BLACKLIST_MODE = builder.comment("true=blacklist mode, false=whitelist mode")
                .define("blacklist_mode", true);
        // An entry passes only if it is a String and ResourceLocation.m_135820_ returns non-null
        // for its trimmed text.
        BLACKLIST = builder.comment("Foods excluded in blacklist mode")
                .defineListAllowEmpty("blacklist", List.of(
                "avaritia:cosmic_meatballs",
                "avaritia:ultimate_stew",
                "ends_delight:dragon_leg",
                "ends_delight:raw_dragon_meat",
                "ends_delight:raw_dragon_meat_cuts",
                "ends_delight:smoked_dragon_leg",
                "ends_delight:roasted_dragon_meat",
                "ends_delight:roasted_dragon_meat_cuts",
                "ends_delight:dragon_meat_stew",
                "ends_delight:roasted_dragon_meat",
                "ends_delight:dragon_leg_with_sauce",
                "ends_delight:steamed_dragon_egg",
                "ends_delight:grilled_shulker"), value -> value instanceof String s
                && ResourceLocation.m_135820_(s.trim()) != null);

        // Trimmed entries may contain only lowercase letters, digits, underscore, dot and hyphen.
        // Per the config text, they are matched against whole namespaces, not prefixes.
        MOD_ID_BLACKLIST = builder
                .comment("Mod IDs excluded from bento box results; entries match the complete namespace only")
                .defineListAllowEmpty("modid_blacklist", List.of(
                        "enigmaticdelicacy",
                        "avaritia",
                        "legendary_delicacies",
                        "goetydelight"
                ), value -> value instanceof String s
                        && s.trim().matches("[a-z0-9_.-]+"));
        WHITELIST = builder.comment("Foods allowed in whitelist mode")
                .defineListAllowEmpty("whitelist", List.of(
                "minecraft:enchanted_golden_apple",
                "minecraft:golden_apple"), value -> value instanceof String s
                && ResourceLocation.m_135820_(s.trim()) != null);

        // The chance and the roll count are separate settings. With the defaults of 0.05 and 1, a
        // chest gets at most one roll at a 5% chance.
        CHEST_SPAWN_CHANCE = builder
                .comment("Independent chance for each bento box roll in chest loot")
                .defineInRange("chest_spawn_chance", 0.05D, 0.0D, 1.0D);
        MAX_PER_CHEST = builder
                .comment("Maximum independent bento box rolls per chest loot table")
                .defineInRange("max_per_chest", 1, 0, 64);

        builder.pop();
    }

    private BentoBoxConfig() {}

    /**
     * Returns at once if no legacy file exists. Otherwise it reads six top-level keys from the
     * legacy file and writes each under bento_box. in the main file. The legacy file is only read
     * and is never saved or deleted here.
     */
    static void migrateLegacyConfig() {
        Path directory = FMLPaths.CONFIGDIR.get();
        Path legacyPath = directory.resolve(MOD_ID + "_bento_box.toml");
        if (!Files.isRegularFile(legacyPath)) {
            return;
        }

        Path mainPath = directory.resolve(MOD_ID + ".toml");
        // Try-with-resources closes both configs even if loading throws. preserveInsertionOrder
        // keeps the main file's entries in their existing order when it is rewritten.
        try (CommentedFileConfig legacy = CommentedFileConfig.builder(legacyPath).build();
             CommentedFileConfig main = CommentedFileConfig.builder(mainPath).preserveInsertionOrder().build()) {
            legacy.load();
            // When the main file does not exist yet, main starts empty, so every legacy key is
            // copied and save then creates the file.
            if (Files.isRegularFile(mainPath)) {
                main.load();
            }

            boolean changed = false;
            for (String key : List.of("blacklist_mode", "blacklist", "modid_blacklist", "whitelist",
                    "chest_spawn_chance", "max_per_chest")) {
                String path = "bento_box." + key;
                // Values already in the main file win. For example, a legacy top-level
                // max_per_chest = 3 becomes bento_box.max_per_chest = 3 only if that path is
                // absent.
                if (!main.contains(path) && legacy.contains(key)) {
                    main.set(path, legacy.get(key));
                    changed = true;
                }
            }

            // The file is saved only when something was copied, so later launches with both files
            // present leave the main file untouched.
            if (changed) {
                main.save();
            }
        } catch (RuntimeException exception) {
            LogUtils.getLogger().warn("Could not migrate legacy bento box configuration; original file preserved", exception);
        }
    }
}
