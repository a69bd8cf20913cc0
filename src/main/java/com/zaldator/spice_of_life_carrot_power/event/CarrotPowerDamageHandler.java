/*
 * Scales combat damage by how many foods a player has eaten, reading the food-tracking library by
 * reflection so that an absent library just turns the effect off. Hurt events raise damage dealt
 * by a player, by their projectiles or, if enabled, by their summons; damage events cut damage
 * taken by the same kinds of entity. Both paths run the same steps: find the owning player, turn
 * the food count into a capped count, check the entity's timing window, then apply clamped bonuses
 * scaled by an attribute.
 */
package com.zaldator.spice_of_life_carrot_power.event;

import com.zaldator.spice_of_life_carrot_power.config.CarrotPowerConfig;
import com.zaldator.spice_of_life_carrot_power.registry.CarrotPowerAttributes;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class CarrotPowerDamageHandler {
    /**
     * Effects apply from startedAt for the window length, then not at all until cooldownUntil,
     * when a fresh window opens.
     */
    private record EffectWindow(long startedAt, long cooldownUntil) {}

    private static final String SOL_API = "com.cazsius.solcarrot.api.SOLCarrotAPI";
    private static final String MAGIC_SUMMON = "io.redspace.ironsspellbooks.entity.mobs.IMagicSummon";

    /**
     * Attack and defense windows are tracked apart and keyed by entity UUID, so an entity's attack
     * timing never blocks its defense.
     */
    private final Map<UUID, EffectWindow> attackWindows = new HashMap<>();
    private final Map<UUID, EffectWindow> defenseWindows = new HashMap<>();

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        // Hurt fires before armor is applied, so the bonus added here is later reduced by the
        // target's armor.
        LivingEntity attacker = sourceLivingEntity(event.getSource().m_7639_());
        Player attackerOwner = eligibleOwner(attacker);
        if (attackerOwner == null ) {
            return;
        }

        if (attacker == null) {
            return;
        }
        int attackFoodCount = progress(attackerOwner, CarrotPowerConfig.MAX_ATTACK_FOOD_COUNT.get());
        if (attackFoodCount <= 0) {
            return;
        }
        // The window is kept on the actual attacker, not the owning player, so each summon has its
        // own timing.
        if (!canApply(attacker, attackWindows, CarrotPowerConfig.ATTACK_EFFECT_WINDOW_TICKS.get(), CarrotPowerConfig.ATTACK_COOLDOWN_TICKS.get())) {
            return;
        }

        double amplifier = attacker.m_21133_(CarrotPowerAttributes.CARROT_POWER_AMPLIFIER.get());
        double earlyAttributeMultiplier = CarrotPowerConfig.earlyFoodAttributeMultiplier(attackFoodCount);
        double baseAttackBonus = clampSymmetric(CarrotPowerConfig.BASE_ATTACK_BONUS.get() * attackFoodCount,
                CarrotPowerConfig.MAX_BASE_ATTACK_BONUS.get()) * earlyAttributeMultiplier * amplifier;
        double percentAttackBonus = clampSymmetric(CarrotPowerConfig.PERCENT_ATTACK_BONUS.get() * attackFoodCount,
                CarrotPowerConfig.MAX_PERCENT_ATTACK_BONUS.get()) * earlyAttributeMultiplier * amplifier;
        // The flat bonus comes first, then the percent: 10 damage with a +2 base and +0.1 percent
        // gives (10 + 2) × 1.1 = 13.2, and the result is never below zero.
        double damage = event.getAmount() + baseAttackBonus;
        damage *= 1.0 + percentAttackBonus;
        event.setAmount((float) Math.max(0.0, damage));
    }

    @SubscribeEvent
    public void onLivingDamage(LivingDamageEvent event) {
        Player defenderOwner = eligibleOwner(event.getEntity());
        if (defenderOwner == null) {
            return;
        }

        int defenseFoodCount = progress(defenderOwner, CarrotPowerConfig.MAX_DEFENSE_FOOD_COUNT.get());
        if (defenseFoodCount <= 0) {
            return;
        }
        if (!canApply(event.getEntity(), defenseWindows, CarrotPowerConfig.DEFENSE_EFFECT_WINDOW_TICKS.get(),
                CarrotPowerConfig.DEFENSE_COOLDOWN_TICKS.get())) {
            return;
        }

        // Damage fires after armor and absorption, so these cuts act on what is left.
        double reductionMul = event.getEntity().m_21133_(CarrotPowerAttributes.CARROT_POWER_REDUCTION.get());
        double earlyAttributeMultiplier = CarrotPowerConfig.earlyFoodAttributeMultiplier(defenseFoodCount);
        double percentReduction = clampSymmetric(CarrotPowerConfig.PERCENT_DEFENSE_REDUCTION.get() * defenseFoodCount,
                CarrotPowerConfig.MAX_PERCENT_DEFENSE_REDUCTION.get()) * earlyAttributeMultiplier * reductionMul;
        double fixedReduction = clampSymmetric(CarrotPowerConfig.FIXED_DEFENSE_REDUCTION.get() * defenseFoodCount,
                CarrotPowerConfig.MAX_FIXED_DEFENSE_REDUCTION.get()) * earlyAttributeMultiplier * reductionMul;
        // The fixed cut comes first, then the percent: 10 damage with 1 fixed and 0.2 percent
        // gives (10 − 1) × 0.8 = 7.2. A percent above 1 would turn the result negative, so it is
        // floored at zero.
        double damage = Math.max(0.0, event.getAmount() - fixedReduction);
        damage *= 1.0 - percentReduction;
        event.setAmount((float) Math.max(0.0, damage));
    }

    /**
     * With a 100-tick window and a 200-tick cooldown, a first hit at 0 stores (0, 300) and
     * applies. A hit at 50 still applies, a hit at 150 is refused, and a hit at 300 or later opens
     * a new window. Refused calls never change the stored window.
     */
    private static boolean canApply(LivingEntity entity, Map<UUID, EffectWindow> windows, int windowTicks, int cooldownTicks) {
        long now = entity.m_9236_().m_46467_();
        UUID id = entity.m_20148_();
        EffectWindow current = windows.get(id);
        if (current != null && now < current.cooldownUntil()) {
            return now - current.startedAt() < windowTicks;
        }
        windows.put(id, new EffectWindow(now, now + windowTicks + cooldownTicks));
        return true;
    }

    private static double clampSymmetric(double value, double maxMagnitude) {
        return Math.max(-maxMagnitude, Math.min(maxMagnitude, value));
    }

    /**
     * Turns the raw count into the capped count the formulas use; the -1 from a failed lookup
     * becomes 0.
     */
    private static int progress(Player player, int limit) {
        int count = foodCount(player);
        if (count < 0) {
            return 0;
        }

        return CarrotPowerConfig.progressCount(count, limit);
    }

    /**
     * Finds the library's food capability by class name on each call and reads the eaten-food
     * count. Any reflective failure, including an absent class, returns -1.
     */
    private static int foodCount(Player player) {
        try {
            Class<?> api = Class.forName(SOL_API);
            Object capability = api.getMethod("getFoodCapability", Player.class).invoke(null, player);
            return (int) capability.getClass().getMethod("getEatenFoodCount").invoke(capability);
        } catch (ReflectiveOperationException | LinkageError ignored) {
            return -1;
        }
    }

    /**
     * Takes the source itself if it is living, else a projectile's m_19749_ result when that is
     * living; anything else gives null.
     */
    private static LivingEntity sourceLivingEntity(Entity source) {
        if (source instanceof LivingEntity livingEntity) {
            return livingEntity;
        }
        if (source instanceof Projectile projectile && projectile.m_19749_() instanceof LivingEntity livingOwner) {
            return livingOwner;
        }
        return null;
    }

    /**
     * Players own themselves. Other entities count only when summons are enabled: a summon owned
     * by a tamed animal that a player owns resolves to that player, but a third link gives null.
     */
    private static Player eligibleOwner(Entity entity) {
        if (entity == null) {
            return null;
        }
        if (entity instanceof Player player) {
            return player;
        }
        if (!CarrotPowerConfig.AFFECT_SUMMONS.get()) {
            return null;
        }

        // Follow ownership at most two levels: summon -> its owner -> that owner's owner.
        Entity current = entity;
        for (int depth = 0; depth < 2; depth++) {
            Entity owner = directOwner(current);
            if (owner == null) {
                return null;
            }
            if (owner instanceof Player player) {
                return player;
            }
            current = owner;
        }
        return null;
    }

    /**
     * Vanilla ownership is checked first, then a summon interface found by name, whose getSummoner
     * result counts only if it is an entity. An absent class or a failed call gives null.
     */
    private static Entity directOwner(Entity entity) {
        if (entity instanceof OwnableEntity ownableEntity && ownableEntity.m_269323_() != null) {
            return ownableEntity.m_269323_();
        }
        try {
            Class<?> magicSummon = Class.forName(MAGIC_SUMMON);
            if (!magicSummon.isInstance(entity)) {
                return null;
            }
            Method getSummoner = magicSummon.getMethod("getSummoner");
            Object summoner = getSummoner.invoke(entity);
            return summoner instanceof Entity ownerEntity ? ownerEntity : null;
        } catch (ReflectiveOperationException | LinkageError ignored) {
            return null;
        }
    }
}
