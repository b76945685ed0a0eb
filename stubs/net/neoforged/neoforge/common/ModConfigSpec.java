package net.neoforged.neoforge.common;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for NeoForge's ModConfigSpec: values by path, readable once the spec is registered. */
public final class ModConfigSpec {
    public final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
    private boolean loaded;

    /** Loads the config as from a new file: every value takes its default. */
    public void load() {
        // No file is read here, so saved values are lost; NeoForge loads them.
        values.values().forEach(v -> v.set(null));
        loaded = true;
    }

    /** Defines the values in order; comments go to the file, which is never written here. */
    public static final class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();

        public Builder comment(String... lines) { return this; }
        public BooleanValue define(String path, boolean defaultValue) { return new BooleanValue(spec, path, defaultValue); }
        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return new IntValue(spec, path, defaultValue, min, max); }
        public ModConfigSpec build() { return spec; }
    }

    /** One value; one out of its range is set to the default, as loading a file does. */
    public static class ConfigValue<T extends Comparable<T>> {
        private final ModConfigSpec spec;
        private final T defaultValue, min, max;
        private T value;

        ConfigValue(ModConfigSpec spec, String path, T defaultValue, T min, T max) {
            this.spec = spec;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            spec.values.put(path, this);
        }

        public T get() {
            if (!spec.loaded) throw new IllegalStateException("Cannot get config value before config is loaded");
            return value;
        }

        public void set(T value) {
            this.value = value != null && value.compareTo(min) >= 0 && value.compareTo(max) <= 0 ? value : defaultValue;
        }
    }

    /** A true/false value. */
    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(ModConfigSpec spec, String path, boolean defaultValue) { super(spec, path, defaultValue, false, true); }
    }

    /** A whole number within its range. */
    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(ModConfigSpec spec, String path, int defaultValue, int min, int max) { super(spec, path, defaultValue, min, max); }
    }
}
