/*
 * Builds a single common config spec holding the carrot_power and bento_box sections, and provides
 * helpers that turn its values into numbers for other code. Touching any field runs the static
 * initializer, which assigns every value handle, calls BentoBoxConfig.define and builds SPEC.
 * register then migrates the legacy bento box file and registers SPEC under the mod's toml name.
 * progressCount maps food kinds to progress steps, earlyFoodAttributeMultiplier scales early
 * attribute gains, and specialFoodAttributes turns rows into records. The helpers read live
 * values, so call them only after Forge has loaded the config.
 */
package com.zaldator.spice_of_life_carrot_power.config;

import static com.zaldator.spice_of_life_carrot_power.SpiceOfLifeCarrotPower.MOD_ID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

/**
 * 美食之力与饭盒配置的集中入口。
 */
public final class CarrotPowerConfig {
    /**
     * Used only inside the static block. Every define call must come before SPEC is built from it.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec SPEC;

    /**
     * Each per-progress value is paired with a MAX_ cap. The per-progress value may be negative,
     * while each cap is defined from 0 upward, matching the config text's description of it as an
     * absolute limit.
     */
    public static final ForgeConfigSpec.DoubleValue BASE_ATTACK_BONUS;
    public static final ForgeConfigSpec.DoubleValue MAX_BASE_ATTACK_BONUS;
    public static final ForgeConfigSpec.DoubleValue PERCENT_ATTACK_BONUS;
    public static final ForgeConfigSpec.DoubleValue MAX_PERCENT_ATTACK_BONUS;
    public static final ForgeConfigSpec.DoubleValue PERCENT_DEFENSE_REDUCTION;
    public static final ForgeConfigSpec.DoubleValue MAX_PERCENT_DEFENSE_REDUCTION;
    public static final ForgeConfigSpec.DoubleValue FIXED_DEFENSE_REDUCTION;
    public static final ForgeConfigSpec.DoubleValue MAX_FIXED_DEFENSE_REDUCTION;

    public static final ForgeConfigSpec.IntValue ATTACK_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue DEFENSE_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue ATTACK_EFFECT_WINDOW_TICKS;
    public static final ForgeConfigSpec.IntValue DEFENSE_EFFECT_WINDOW_TICKS;
    public static final ForgeConfigSpec.IntValue MAX_ATTACK_FOOD_COUNT;
    public static final ForgeConfigSpec.IntValue MAX_DEFENSE_FOOD_COUNT;

    public static final ForgeConfigSpec.IntValue PROGRESS_MODE;
    public static final ForgeConfigSpec.IntValue FOODS_PER_PROGRESS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> PROGRESS_THRESHOLDS;
    public static final ForgeConfigSpec.BooleanValue AFFECT_SUMMONS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends List<?>>> SPECIAL_FOOD_ATTRIBUTES;
    public static final ForgeConfigSpec.BooleanValue REDUCE_EARLY_FOOD_ATTRIBUTES;
    public static final ForgeConfigSpec.DoubleValue EARLY_ATTRIBUTE_MULTIPLIER;
    public static final ForgeConfigSpec.IntValue EARLY_ATTRIBUTE_COUNT;

    static {
        BUILDER.push("carrot_power");

        BASE_ATTACK_BONUS = BUILDER
                .comment("每个进度提供的基础伤害增幅。可为负值。")
                .defineInRange("base_attack_bonus", 0.1D, -33550336, 33550336);
        MAX_BASE_ATTACK_BONUS = BUILDER
                .comment("基础伤害增幅累计值的绝对上限。")
                .defineInRange("max_base_attack_bonus", 20.0D, 0, 33550336);
        PERCENT_ATTACK_BONUS = BUILDER
                .comment("每个进度提供的百分比伤害增幅，例如 0.001 表示 0.1%。可为负值。")
                .defineInRange("percent_attack_bonus", 0.001D, -33550336, 33550336);
        MAX_PERCENT_ATTACK_BONUS = BUILDER
                .comment("百分比伤害增幅累计值的绝对上限，例如 1.0 表示最多增伤 100%。")
                .defineInRange("max_percent_attack_bonus", 1.0D, 0, 33550336);
        PERCENT_DEFENSE_REDUCTION = BUILDER
                .comment("每个进度提供的百分比伤害减免，例如 0.0005 表示 0.05%。可为负值，负值会增加受到的伤害。")
                .defineInRange("percent_defense_reduction", 0.0005D, -33550336, 33550336);
        // The upper bound of 0.99 means the file cannot request a reduction cap of 100% or more.
        MAX_PERCENT_DEFENSE_REDUCTION = BUILDER
                .comment("百分比伤害减免累计值的绝对上限。默认正向上限为 0.99，即 99%；负向幅度使用相同上限。")
                .defineInRange("max_percent_defense_reduction", 0.99D, 0, 0.99D);
        FIXED_DEFENSE_REDUCTION = BUILDER
                .comment("每个防御进度提供的固定伤害减免。默认 0.05 点伤害，可为负值，负值会增加受到的伤害。")
                .defineInRange("fixed_defense_reduction", 0.05D, -33550336, 33550336);
        MAX_FIXED_DEFENSE_REDUCTION = BUILDER
                .comment("固定伤害减免的总上限。默认 19.9 点伤害。")
                .defineInRange("max_fixed_defense_reduction", 19.9D, 0, 33550336);

        // Cooldowns may be 0, while the effect windows below start at 1. Per the config text, a
        // cooldown only begins after its window ends.
        ATTACK_COOLDOWN_TICKS = BUILDER
                .comment("同一个攻击来源再次获得美食增伤前需要等待的 tick 数。0 表示无冷却。")
                .defineInRange("attack_cooldown_ticks", 20, 0, 33550336);
        DEFENSE_COOLDOWN_TICKS = BUILDER
                .comment("同一个受伤实体再次获得美食减伤前需要等待的 tick 数。0 表示无冷却。")
                .defineInRange("defense_cooldown_ticks", 1, 0, 33550336);
        ATTACK_EFFECT_WINDOW_TICKS = BUILDER
                .comment("攻击增伤触发后的持续窗口。窗口内的多段伤害都会应用增伤；窗口结束后才开始攻击冷却。最小为 1 tick。")
                .defineInRange("attack_effect_window_ticks", 2, 1, 33550336);
        DEFENSE_EFFECT_WINDOW_TICKS = BUILDER
                .comment("防御减伤触发后的持续窗口。窗口内的多段伤害都会应用减伤；窗口结束后才开始防御冷却。最小为 1 tick。")
                .defineInRange("defense_effect_window_ticks", 2, 1, 33550336);
        MAX_ATTACK_FOOD_COUNT = BUILDER
                .comment("攻击增幅最多用于计算的食物种类数。")
                .defineInRange("max_attack_food_count", 9999, 0, 33550336);
        MAX_DEFENSE_FOOD_COUNT = BUILDER
                .comment("防御增幅最多用于计算的食物种类数。")
                .defineInRange("max_defense_food_count", 9999, 0, 33550336);

        // Selects the branch taken in progressCount; the range keeps it to 1, 2 or 3.
        PROGRESS_MODE = BUILDER
                .comment("进度模式：1=每种食物一个进度，2=每 N 种食物一个进度，3=按 progress_thresholds 累计里程碑。")
                .defineInRange("progress_mode", 1, 1, 3);
        FOODS_PER_PROGRESS = BUILDER
                .comment("模式 2 下，每多少种食物算一个进度。")
                .defineInRange("foods_per_progress", 5, 1, 33550336);
        // Each threshold must consist of digits only, so negative and decimal values fail
        // validation. progressCount parses them with Integer.parseInt.
        PROGRESS_THRESHOLDS = BUILDER
                .comment("模式 3 的累计阈值，例如 [\"5\", \"10\", \"12\"]。")
                .defineList("progress_thresholds", List.of("5", "10", "12"), value -> value instanceof String s
                        && s.matches("[0-9]+"));
        AFFECT_SUMMONS = BUILDER
                .comment("是否让玩家的随从和两层以内的魔法随从继承玩家的美食之力。")
                .define("affect_summons", false);
        REDUCE_EARLY_FOOD_ATTRIBUTES = BUILDER
                .comment("是否降低玩家前期食用食物提供的四项攻防属性。")
                .define("reduce_early_food_attributes", true);
        EARLY_ATTRIBUTE_MULTIPLIER = BUILDER
                .comment("前期四项属性的倍率，例如 0.5 表示降低为 50%。")
                .defineInRange("early_attribute_multiplier", 0.5D, 0.0D, 1.0D);
        // Stored under the key early_food_count even though the field is named
        // EARLY_ATTRIBUTE_COUNT. earlyFoodAttributeMultiplier compares against it.
        EARLY_ATTRIBUTE_COUNT = BUILDER
                .comment("前期属性获得次数。获得次数小于等于该值时，四项攻防属性使用前期倍率；第 N+1 次恢复正常。【建议为食物手册显示总数的20%】")
                .defineInRange("early_food_count", 50, 0, 33550336);
        // A row needs exactly four entries: two strings that parse as resource locations after
        // trimming, any number as the amount, and a whole-number operation from 0 to 2. So 2.0
        // passes and 2.5 does not.
        SPECIAL_FOOD_ATTRIBUTES = BUILDER
                .comment("吃过列表中的食物后永久提供属性。每项格式：[\"食物ID\", \"属性ID\", 数值, 乘区]。乘区 0=ADDITION，1=MULTIPLY_BASE，2=MULTIPLY_TOTAL。",
                        "默认：金苹果永久增加 1 点攻击力；寰宇肉丸永久令美食之力攻击增幅增加 100%。")
                .defineListAllowEmpty("special_food_attributes", List.of(
                        List.of("minecraft:golden_apple", "minecraft:generic.attack_damage", 1.0D, 0),
                        List.of("avaritia:cosmic_meatballs", MOD_ID + ":carrot_power_amplifier", 1.0D, 2)
                ), value -> {
                    if (!(value instanceof List<?> row) || row.size() != 4) {
                        return false;
                    }
                    if (!(row.get(0) instanceof String foodId) || !(row.get(1) instanceof String attributeId)
                            || !(row.get(2) instanceof Number) || !(row.get(3) instanceof Number operation)) {
                        return false;
                    }
                    // intValue truncates, so comparing the result with doubleValue is what exposes
                    // a fractional operation.
                    int operationValue = operation.intValue();
                    return ResourceLocation.m_135820_(foodId.trim()) != null
                            && ResourceLocation.m_135820_(attributeId.trim()) != null
                            && operation.doubleValue() == operationValue
                            && operationValue >= 0
                            && operationValue <= 2;
                });

        // Pops before calling define so that bento_box becomes a top-level table rather than one
        // nested under carrot_power.
        BUILDER.pop();
        BentoBoxConfig.define(BUILDER);
        // Built last, so it includes both sections. Values defined on BUILDER after this line
        // would not be part of SPEC.
        SPEC = BUILDER.build();
    }

    private CarrotPowerConfig() {
    }

    /**
     * Migration must run before registerConfig so that Forge sees the copied values on its first
     * read. Call this once, during mod construction.
     */
    public static void register() {
        BentoBoxConfig.migrateLegacyConfig();
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SPEC, MOD_ID + ".toml");
    }

    /**
     * Caps foodCount at maxFoodCount, then maps the result by mode. For example, with a count of
     * 12: mode 1 gives 12, mode 2 with foods_per_progress 5 gives 2 by integer division, and mode
     * 3 with thresholds 5, 10 and 12 gives 3 because the count meets all three. In mode 3,
     * thresholds are counted rather than deduplicated or sorted, so a repeated 5 adds an extra
     * step. Mode 2's Math.max guards against zero, even though the spec already rejects values
     * below 1.
     */
    public static int progressCount(int foodCount, int maxFoodCount) {
        int count = Math.min(foodCount, maxFoodCount);
        return switch (PROGRESS_MODE.get()) {
            case 2 -> count / Math.max(1, FOODS_PER_PROGRESS.get());
            case 3 -> (int) PROGRESS_THRESHOLDS.get().stream()
                    .mapToInt(Integer::parseInt)
                    .filter(threshold -> count >= threshold)
                    .count();
            default -> count;
        };
    }

    /**
     * Returns 1, meaning no reduction, when the feature is off or attributeCount is 0 or below.
     * Otherwise counts from 1 up to EARLY_ATTRIBUTE_COUNT get the early multiplier. With the
     * defaults of 50 and 0.5, the 50th gain is halved and the 51st is full; with a limit of 0,
     * every count gets 1.
     */
    public static double earlyFoodAttributeMultiplier(int attributeCount) {
        if (!REDUCE_EARLY_FOOD_ATTRIBUTES.get() || attributeCount <= 0) {
            return 1.0D;
        }
        return attributeCount <= EARLY_ATTRIBUTE_COUNT.get() ? EARLY_ATTRIBUTE_MULTIPLIER.get() : 1.0D;
    }

    /**
     * Rebuilds the list from current values on each call, trimming both ids and truncating the
     * operation with intValue. A row whose casts or index lookups throw is skipped alone, so the
     * other rows are kept. The returned list cannot be modified.
     */
    public static List<SpecialFoodAttribute> specialFoodAttributes() {
        List<SpecialFoodAttribute> result = new ArrayList<>();
        for (List<?> row : SPECIAL_FOOD_ATTRIBUTES.get()) {
            try {
                result.add(new SpecialFoodAttribute(
                        ((String) row.get(0)).trim(),
                        ((String) row.get(1)).trim(),
                        ((Number) row.get(2)).doubleValue(),
                        ((Number) row.get(3)).intValue()));
            } catch (RuntimeException ignored) {
                // 跳过无法解析的条目。
            }
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * One parsed row. Because the ids are already trimmed, callers can compare them directly with
     * registry names.
     */
    public record SpecialFoodAttribute(String foodId, String attributeId, double amount, int operation) {
    }
}
