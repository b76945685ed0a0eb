package net.neoforged.fml;

import java.util.Set;

/** Stand-in for NeoForge's ModList; the newest list is the one in force. */
public final class ModList {
    private static ModList current;
    private final Set<String> mods;

    public ModList(Set<String> mods) {
        this.mods = mods;
        current = this;
    }

    public static ModList get() { return current; }
    public boolean isLoaded(String modId) { return mods.contains(modId); }
}
