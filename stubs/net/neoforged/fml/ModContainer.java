package net.neoforged.fml;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/** Stand-in for NeoForge's ModContainer. */
public class ModContainer {
    // There is no config file here, so a registered spec loads its defaults.
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { spec.load(); }
}
