package net.minecraftforge.event.entity;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge's EntityAttributeModificationEvent: lets mods add attributes to living types. */
public class EntityAttributeModificationEvent extends Event {
    private final List<EntityType> types;

    public EntityAttributeModificationEvent(List<EntityType> types) {
        this.types = types;
    }

    public List<EntityType> getTypes() {
        return types;
    }

    public boolean has(EntityType type, Attribute attribute) {
        return type.attributes().containsKey(attribute);
    }

    /** Adds the attribute with its default value as the base. */
    public void add(EntityType type, Attribute attribute) {
        type.attributes().put(attribute, attribute.getDefaultValue());
    }
}
