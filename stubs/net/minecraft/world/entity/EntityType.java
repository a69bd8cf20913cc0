package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Stand-in for Minecraft's EntityType: the living types, each with its attribute set and base values. */
public final class EntityType {
    public static final List<EntityType> LIVING = new ArrayList<>();
    public static final EntityType PLAYER = living(1.0D);
    public static final EntityType ZOMBIE = living(3.0D);

    /**
     * The game keeps no attribute map on EntityType; default attributes per type live in
     * DefaultAttributes.
     */
    private final Map<Attribute, Double> attributes = new LinkedHashMap<>();

    private EntityType() {
    }

    private static EntityType living(double attackDamage) {
        EntityType type = new EntityType();
        type.attributes.put(Attributes.f_22276_, 20.0D);
        type.attributes.put(Attributes.ATTACK_DAMAGE, attackDamage);
        LIVING.add(type);
        return type;
    }

    public Map<Attribute, Double> attributes() {
        return attributes;
    }
}
