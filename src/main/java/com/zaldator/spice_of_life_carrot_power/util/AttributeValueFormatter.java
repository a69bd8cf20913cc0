/*
 * Turns an attribute modifier amount into signed tooltip text. The two multiply operations are
 * shown as a percentage (amount × 100) through one translation key, and every other operation is
 * shown as a flat number through another. The magnitude is formatted separately and the sign is
 * prepended as its own literal component.
 */
package com.zaldator.spice_of_life_carrot_power.util;

import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public final class AttributeValueFormatter {
    private AttributeValueFormatter() {
    }

    public static MutableComponent formatWithSign(Attribute attribute, AttributeModifier.Operation operation, double amount) {
        boolean percent = operation == AttributeModifier.Operation.MULTIPLY_BASE
                || operation == AttributeModifier.Operation.MULTIPLY_TOTAL;
        // Example: MULTIPLY_BASE with -0.25 gives a display value of 25, the percent key, and the
        // final text "-" followed by the value built from "25".
        double displayValue = percent ? Math.abs(amount) * 100.0D : Math.abs(amount);
        String key = percent
                ? "spice_of_life_carrot_power.tooltip.value.percent"
                : "spice_of_life_carrot_power.tooltip.value.flat";
        MutableComponent value = Component.m_237110_(key, formatNumber(displayValue));
        // Zero takes "+", because the test is >= 0.
        return Component.m_237113_(amount >= 0.0D ? "+" : "-").m_7220_(value);
    }

    // Three decimals at most, with trailing zeros and a trailing dot removed
    private static String formatNumber(double value) {
        // Magnitudes under 0.0005 print as "0".
        if (Math.abs(value) < 0.0005D) {
            value = 0.0D;
        }
        // Locale.ROOT guarantees a "." decimal separator, which the stripping below relies on.
        String result = String.format(Locale.ROOT, "%.3f", value);
        // Trace: 1.5 becomes "1.500", then "1.50", then "1.5". 10.0 becomes "10.000", then "10.",
        // and the loop stops because the last character is no longer "0", so zeros before the
        // point are never removed.
        while (result.contains(".") && result.endsWith("0")) {
            result = result.substring(0, result.length() - 1);
        }
        if (result.endsWith(".")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }
}
