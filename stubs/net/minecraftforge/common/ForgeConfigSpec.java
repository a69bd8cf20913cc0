package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Stand-in for Forge's ForgeConfigSpec: values defined through the Builder and read from a TOML file. A key missing
 * from the file gets its default and comment, a value failing its range or validator goes back to its default, then
 * the file is saved.
 */
public final class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** The loader's part: reads and corrects the file, saves it, and makes each get() return its value. */
    public void load(Path file) {
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).preserveInsertionOrder().build()) {
            config.load();
            for (ConfigValue<?> value : values) {
                Object raw = config.get(value.path);
                if (raw == null || !value.validator.test(raw)) {
                    config.set(value.path, value.defaultValue);
                }
                if (value.comment != null) {
                    config.setComment(value.path, value.comment);
                }
                value.value = config.get(value.path);
            }
            config.save();
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final Object defaultValue;
        private final Predicate<Object> validator;
        private final String comment;
        private final Function<Object, T> reader;
        private Object value;

        ConfigValue(Builder builder, String name, Object defaultValue, Predicate<Object> validator, Function<Object, T> reader) {
            path = String.join(".", builder.section) + (builder.section.isEmpty() ? "" : ".") + name;
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.reader = reader;
            comment = builder.comment;
            builder.comment = null;
            builder.values.add(this);
        }

        public T get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            }
            return reader.apply(value);
        }

        public void set(T value) {
            this.value = value;
        }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder builder, String name, boolean defaultValue) {
            // Only a TOML boolean passes here; Forge's also accepts the strings true and false, in
            // any case.
            super(builder, name, defaultValue, Boolean.class::isInstance, Boolean.class::cast);
        }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(Builder builder, String name, int defaultValue, int min, int max) {
            super(builder, name, defaultValue, inRange(min, max), value -> ((Number) value).intValue());
        }
    }

    public static final class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Builder builder, String name, double defaultValue, double min, double max) {
            super(builder, name, defaultValue, inRange(min, max), value -> ((Number) value).doubleValue());
        }
    }

    private static Predicate<Object> inRange(double min, double max) {
        return value -> value instanceof Number number && number.doubleValue() >= min && number.doubleValue() <= max;
    }

    public static final class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        /** The comment of the next value defined. */
        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        /**
         * The game gives a pending comment to the pushed section; here it stays for the next value
         * defined.
         */
        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            // With no section pushed this throws IndexOutOfBoundsException; Forge's pop throws
            // IllegalArgumentException.
            section.remove(section.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return new BooleanValue(this, name, defaultValue);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return new IntValue(this, name, defaultValue, min, max);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return new DoubleValue(this, name, defaultValue, min, max);
        }

        /** An empty list, or one with an element the validator refuses, goes back to the default. */
        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Predicate<Object> validator) {
            return list(name, defaultValue, value -> !value.isEmpty() && value.stream().allMatch(validator));
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue,
                Predicate<Object> validator) {
            return list(name, defaultValue, value -> value.stream().allMatch(validator));
        }

        @SuppressWarnings("unchecked")
        private <T> ConfigValue<List<? extends T>> list(String name, List<? extends T> defaultValue, Predicate<List<?>> valid) {
            return new ConfigValue<>(this, name, defaultValue, value -> value instanceof List<?> list && valid.test(list),
                    value -> (List<? extends T>) value);
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }
    }
}
