package net.minecraft.world.entity.ai.attributes;

/** Stand-in for Minecraft's Attribute: a description key and a default value. */
public class Attribute {
    private final String descriptionId;
    private final double defaultValue;
    private boolean syncable;

    protected Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    public double getDefaultValue() {
        return defaultValue;
    }

    /** setSyncable */
    public Attribute m_22084_(boolean syncable) {
        // Never read here; the game sends syncable attributes to clients.
        this.syncable = syncable;
        return this;
    }

    public String m_22087_() {
        return descriptionId;
    }

    public double sanitizeValue(double value) {
        return value;
    }
}
