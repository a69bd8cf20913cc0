package io.redspace.ironsspellbooks.entity.mobs;

import net.minecraft.world.entity.Entity;

/** Stand-in for the summons mod's IMagicSummon: a summoned creature and who summoned it. */
public interface IMagicSummon {
    Entity getSummoner();
}
