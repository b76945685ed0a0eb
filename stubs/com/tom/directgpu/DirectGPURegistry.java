package com.tom.directgpu;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** Stand-in for DirectGPU's registry, unbound while that mod is absent. */
public final class DirectGPURegistry {
    public static final ResourceLocation GPU = ResourceLocation.fromNamespaceAndPath("directgpu", "gpu");
    public static final Supplier<BlockEntityType<?>> GPU_BLOCK_ENTITY = () -> BuiltInRegistries.BLOCK_ENTITY_TYPE.getOptional(GPU).orElseThrow();
}
