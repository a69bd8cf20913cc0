package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

/** Stand-in for Minecraft's LootPool: the rolls and entries its builder was given. */
public record LootPool(ConstantValue rolls, List<LootItem> entries) {
    public static Builder m_79043_() {
        return new Builder();
    }

    public static final class Builder {
        private final List<LootItem> entries = new ArrayList<>();
        private ConstantValue rolls;

        /**
         * Takes only a constant; the game's builder takes any number provider.
         */
        public Builder m_165133_(ConstantValue rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder m_79076_(LootItem entry) {
            entries.add(entry);
            return this;
        }

        public LootPool m_79082_() {
            return new LootPool(rolls, List.copyOf(entries));
        }
    }
}
