package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/** Stand-in for Minecraft's DamageSource: the entity responsible for the damage. */
public record DamageSource(Entity entity) {
    public Entity m_7639_() {
        return entity;
    }
}
