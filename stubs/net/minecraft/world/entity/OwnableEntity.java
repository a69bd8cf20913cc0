package net.minecraft.world.entity;

/** Stand-in for Minecraft's OwnableEntity: a pet and its owner. */
public interface OwnableEntity {
    LivingEntity m_269323_();
}
