/*
 * Offers only m_188503_, unlike Minecraft's RandomSource.
 */
package net.minecraft.util;

import java.util.Random;

/** Stand-in for Minecraft's RandomSource. */
public final class RandomSource {
    private final Random random = new Random();

    public int m_188503_(int bound) {
        return random.nextInt(bound);
    }
}
