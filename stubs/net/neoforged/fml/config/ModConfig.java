package net.neoforged.fml.config;

/** Stand-in for NeoForge's ModConfig. */
public final class ModConfig {
    /** Which sides a config applies to. */
    public enum Type { COMMON }
}
