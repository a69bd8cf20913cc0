/*
 * Tests what loading the mod sets up and how its config file is handled. Each test loads the mod
 * into a temporary game directory. config resolves names under that directory's config folder, so
 * a test can write files before loading, or edit the written file and load again. The checks cover
 * registered items and attributes, their starting values on living entities, which creative tab
 * lists the bento box, correction of bad config values, and moving keys over from the older bento
 * box file.
 */
package com.zaldator.spice_of_life_carrot_power;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldator.spice_of_life_carrot_power.config.BentoBoxConfig;
import com.zaldator.spice_of_life_carrot_power.config.CarrotPowerConfig;
import com.zaldator.spice_of_life_carrot_power.item.BentoBoxItem;
import com.zaldator.spice_of_life_carrot_power.registry.CarrotPowerAttributes;
import com.zaldator.spice_of_life_carrot_power.registry.CarrotPowerItems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModStartTest {
    @TempDir
    Path gameDir;

    private Path config(String name) {
        return gameDir.resolve("config").resolve(name);
    }

    @Test
    void startRegistersTheBoxAndTheAttributesOnEveryLivingType() throws Exception {
        ModLoader.load(gameDir, SpiceOfLifeCarrotPower.class);

        assertInstanceOf(BentoBoxItem.class, ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_("spice_of_life_carrot_power:bento_box")));
        assertNotNull(ForgeRegistries.ATTRIBUTES.getValue(ResourceLocation.m_135820_("spice_of_life_carrot_power:carrot_power_amplifier")));
        assertNotNull(ForgeRegistries.ATTRIBUTES.getValue(ResourceLocation.m_135820_("spice_of_life_carrot_power:carrot_power_reduction")));
        Player player = new Player(new Level(false));
        // Both attributes are expected to start at 1.0, on a player and on a zombie alike.
        assertEquals(1.0D, player.m_21133_(CarrotPowerAttributes.CARROT_POWER_AMPLIFIER.get()));
        assertEquals(1.0D, new LivingEntity(EntityType.ZOMBIE, new Level(false)).m_21133_(CarrotPowerAttributes.CARROT_POWER_REDUCTION.get()));
        // Every tab is checked: the box must appear in the one keyed f_256869_ and in no other.
        CreativeModeTabs.TABS.forEach((key, tab) -> assertEquals(key.equals(CreativeModeTabs.f_256869_),
                tab.getDisplayItems().stream().map(ItemStack::m_41720_).toList().contains(CarrotPowerItems.BENTO_BOX.get())));
    }

    @Test
    void configFileIsWrittenReadAndCorrected() throws Exception {
        ModLoader.load(gameDir, SpiceOfLifeCarrotPower.class);
        Path file = config("spice_of_life_carrot_power.toml");
        String written = Files.readString(file);
        assertTrue(written.contains("[carrot_power]") && written.contains("[bento_box]"), written);

        // A max_per_chest of 3 is valid and should stick. A progress_mode of 4 is expected to fall
        // back to 1. The thresholds, with a space-padded entry and only two values, are expected
        // to return to 5, 10, 12.
        Files.writeString(file, written.replace("max_per_chest = 1", "max_per_chest = 3")
                .replace("progress_mode = 1", "progress_mode = 4")
                .replace("progress_thresholds = [\"5\", \"10\", \"12\"]", "progress_thresholds = [\" 5\", \"10\"]"));
        ModLoader.load(gameDir, SpiceOfLifeCarrotPower.class);

        assertEquals(3, BentoBoxConfig.MAX_PER_CHEST.get());
        assertEquals(1, CarrotPowerConfig.PROGRESS_MODE.get());
        assertEquals(List.of("5", "10", "12"), CarrotPowerConfig.PROGRESS_THRESHOLDS.get());
        // The corrected mode is expected to be written back to the file, not just held in memory.
        assertTrue(Files.readString(file).contains("progress_mode = 1"));
    }

    @Test
    void legacyBentoBoxKeysMoveIntoTheMainFileWhereItLacksThem() throws Exception {
        Files.createDirectories(config(""));
        // The main file already sets max_per_chest to 2, so only the whitelist is expected to move
        // over from the legacy file. The legacy file itself must be left exactly as written.
        String legacy = "whitelist = [\"minecraft:bread\"]\nmax_per_chest = 4\n";
        Files.writeString(config("spice_of_life_carrot_power_bento_box.toml"), legacy);
        Files.writeString(config("spice_of_life_carrot_power.toml"), "[bento_box]\nmax_per_chest = 2\n");

        ModLoader.load(gameDir, SpiceOfLifeCarrotPower.class);

        assertEquals(List.of("minecraft:bread"), BentoBoxConfig.WHITELIST.get());
        assertEquals(2, BentoBoxConfig.MAX_PER_CHEST.get());
        assertEquals(legacy, Files.readString(config("spice_of_life_carrot_power_bento_box.toml")));
    }

    @Test
    void brokenLegacyFileDoesNotStopTheStart() throws Exception {
        Files.createDirectories(config(""));
        // An unclosed array makes the legacy file unreadable. Loading must still finish, and the
        // whitelist keeps its default of the two golden apples.
        Files.writeString(config("spice_of_life_carrot_power_bento_box.toml"), "whitelist = [\n");

        ModLoader.load(gameDir, SpiceOfLifeCarrotPower.class);

        assertEquals(List.of("minecraft:enchanted_golden_apple", "minecraft:golden_apple"), BentoBoxConfig.WHITELIST.get());
    }
}
