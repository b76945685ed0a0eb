package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's Registry. */
public final class Registry<T> {
    public final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public Optional<T> getOptional(ResourceLocation id) { return Optional.ofNullable(entries.get(id)); }
}
