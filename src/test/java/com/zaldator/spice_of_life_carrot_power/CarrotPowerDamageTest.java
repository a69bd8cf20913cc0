/*
 * Tests how eaten foods change the damage the player deals and takes. Before each test, the mod is
 * loaded and the player eats an apple, bread twice and an enchanted golden apple. hit returns what
 * the zombie takes from a 10-point hit by a given attacker. Pet and Summon build owner chains,
 * which show which attackers share the player's power. Config values are changed in place within a
 * test, and expected values come from BOOSTED and REDUCED.
 */
package com.zaldator.spice_of_life_carrot_power;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zaldator.spice_of_life_carrot_power.config.CarrotPowerConfig;

import java.nio.file.Path;
import java.util.List;

import io.redspace.ironsspellbooks.entity.mobs.IMagicSummon;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CarrotPowerDamageTest {
    // Three foods: base 0.3 and percent 0.003 attack, fixed 0.15 and percent 0.0015 defense, all halved as early
    private static final float BOOSTED = (float) ((10 + 0.15) * (1 + 0.0015));
    /**
     * Reduction works the same way in reverse: 10 − 0.075 = 9.925, then × 0.99925 ≈ 9.9176.
     */
    private static final float REDUCED = (float) ((10 - 0.075) * (1 - 0.00075));

    @TempDir
    Path gameDir;

    private final Level level = new Level(false);
    private final Player player = new Player(level);
    private final LivingEntity zombie = new LivingEntity(EntityType.ZOMBIE, level);

    /**
     * An owned attacker: m_269323_ returns whatever owner it was built with.
     */
    private static final class Pet extends LivingEntity implements OwnableEntity {
        private final LivingEntity owner;

        Pet(Level level, LivingEntity owner) {
            super(EntityType.ZOMBIE, level);
            this.owner = owner;
        }

        @Override
        public LivingEntity m_269323_() {
            return owner;
        }
    }

    /**
     * A summoned attacker. Its summoner may itself be a Pet or a Summon, which builds chains of
     * any length.
     */
    private static final class Summon extends LivingEntity implements IMagicSummon {
        private final Entity summoner;

        Summon(Level level, Entity summoner) {
            super(EntityType.ZOMBIE, level);
            this.summoner = summoner;
        }

        @Override
        public Entity getSummoner() {
            return summoner;
        }
    }

    @BeforeEach
    void start() throws Exception {
        ModLoader.load(gameDir, SpiceOfLifeCarrotPower.class);
        // Bread is eaten twice, but the food list keeps distinct items, so it counts once: three
        // foods in all.
        for (ItemStack food : List.of(new ItemStack(Items.APPLE), new ItemStack(Items.BREAD), new ItemStack(Items.BREAD),
                new ItemStack(Items.ENCHANTED_GOLDEN_APPLE))) {
            player.eat(food);
        }
    }

    private float hit(Entity attacker) {
        return zombie.hurt(new DamageSource(attacker), 10.0F);
    }

    @Test
    void playerAndItsArrowDealMoreWithFoodEaten() {
        assertEquals(BOOSTED, hit(player));
        // A projectile shot by the player carries the same boost, while a second player who ate
        // nothing deals the plain 10.
        assertEquals(BOOSTED, hit(new Projectile(level, player)));
        assertEquals(10.0F, hit(new Player(level)));
    }

    @Test
    void petsAndSummonsShareThePowerOnlyWithAffectSummons() {
        Pet pet = new Pet(level, player);
        // Before AFFECT_SUMMONS is turned on, the pet's hit is not boosted.
        assertEquals(10.0F, hit(pet));

        CarrotPowerConfig.AFFECT_SUMMONS.set(true);
        assertEquals(BOOSTED, hit(pet));
        // A summon of the player's pet is boosted, but one more summon step is not, so the test
        // expects the owner chain to stop before a third link.
        assertEquals(BOOSTED, hit(new Summon(level, new Pet(level, player))));
        assertEquals(10.0F, hit(new Summon(level, new Summon(level, new Pet(level, player)))));
    }

    @Test
    void playerTakesLessWithFoodEaten() {
        assertEquals(REDUCED, player.hurt(new DamageSource(zombie), 10.0F));
        assertEquals(10.0F, new Player(level).hurt(new DamageSource(zombie), 10.0F));
    }

    @Test
    void capsAndFloorBoundTheChange() {
        CarrotPowerConfig.BASE_ATTACK_BONUS.set(-5.0D);
        CarrotPowerConfig.MAX_BASE_ATTACK_BONUS.set(1.0D);
        // With the base bonus at −5 and its cap at 1, the expected flat change is −0.5: 9.5 ×
        // 1.0015 ≈ 9.514. The percent part is unchanged.
        assertEquals((float) ((10 - 0.5) * (1 + 0.0015)), hit(player));
        // Tick 100 is past the 20-tick cooldown that followed the hit at tick 0, so the change
        // applies again. A 0.2 hit minus 0.5 would go below zero, and the test expects it to be
        // floored at 0.
        level.setGameTime(100);
        assertEquals(0.0F, zombie.hurt(new DamageSource(player), 0.2F));
    }

    @Test
    void hitsInsideTheWindowChangeThenTheCooldownPasses() {
        // Window 2 and cooldown 20 from tick 0: ticks 0-1 boosted, 2-21 not, a new window opens at 22
        long[] ticks = {0, 1, 2, 21, 22};
        float[] expected = {BOOSTED, BOOSTED, 10.0F, 10.0F, BOOSTED};
        for (int i = 0; i < ticks.length; i++) {
            // Game time is set before each hit because the window and the cooldown are counted in
            // level ticks.
            level.setGameTime(ticks[i]);
            assertEquals(expected[i], hit(player), "tick " + ticks[i]);
        }
    }

    @Test
    void progressModesCountFoodsAsConfigured() {
        // In the default mode the second argument comes back unchanged.
        assertEquals(7, CarrotPowerConfig.progressCount(12, 7));
        CarrotPowerConfig.PROGRESS_MODE.set(2);
        assertEquals(2, CarrotPowerConfig.progressCount(12, 9999));
        CarrotPowerConfig.PROGRESS_MODE.set(3);
        CarrotPowerConfig.PROGRESS_THRESHOLDS.set(List.of("5", "10", "10", "12"));
        // The thresholds not above 11 are 5, 10 and 10, so the duplicate 10 is counted twice,
        // giving 3.
        assertEquals(3, CarrotPowerConfig.progressCount(11, 9999));
    }

    @Test
    void earlyMultiplierAppliesUpToTheEarlyCount() {
        // Counts 1 to 50 are halved and 51 onward are not. A count of 0 gets the full 1.0, and
        // with the reduction turned off, even a count of 1 gets 1.0.
        assertEquals(0.5D, CarrotPowerConfig.earlyFoodAttributeMultiplier(50));
        assertEquals(1.0D, CarrotPowerConfig.earlyFoodAttributeMultiplier(51));
        assertEquals(1.0D, CarrotPowerConfig.earlyFoodAttributeMultiplier(0));
        CarrotPowerConfig.REDUCE_EARLY_FOOD_ATTRIBUTES.set(false);
        assertEquals(1.0D, CarrotPowerConfig.earlyFoodAttributeMultiplier(1));
    }
}
