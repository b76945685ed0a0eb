package com.tom.directgpu;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** Stand-in for DirectGPU's block entity, which counts the frames it would draw. */
public class DirectGPUBlockEntity extends BlockEntity {
    public int frames;

    public DirectGPUBlockEntity(BlockEntityType<?> type, BlockPos pos) { super(type, pos); }

    public static void tick(DirectGPUBlockEntity be) { be.frames++; }
}
