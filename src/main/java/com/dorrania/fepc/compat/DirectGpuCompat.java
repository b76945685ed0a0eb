package com.dorrania.fepc.compat;

import com.dorrania.fepc.Config;
import com.dorrania.fepc.TieredEnergyStorage;
import com.tom.directgpu.DirectGPURegistry;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.ICapabilityProvider;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.energy.IEnergyStorage;

/**
 * Exposes the DirectGPU block entity as an FE energy receiver, with its stored FE held in the
 * shared {@code Registration.ENERGY} attachment backing the CC turtles/computers.
 * <p>
 * Imports {@link DirectGPURegistry} (DirectGPU classes) directly, so this class must only be
 * referenced once {@code ModList.isLoaded("directgpu")} is true (guarded at the call site in
 * {@code Registration.onRegisterCapabilities}).
 */
public final class DirectGpuCompat {

    public static void registerEnergyCapability(RegisterCapabilitiesEvent event) {
        // Resolved only after the isLoaded guard; a null type means the GPU block entity is absent
        // and nothing is registered.
        final BlockEntityType<?> type = DirectGPURegistry.GPU_BLOCK_ENTITY.get();
        if (type == null) return;

        register(event, type);
    }

    // Generic over BlockEntity so the DirectGPU block-entity class isn't referenced here.
    private static <BE extends BlockEntity> void register(RegisterCapabilitiesEvent event, BlockEntityType<BE> type) {
        // Uses the same TieredEnergyStorage and attachment as the computers, so FE handling is
        // shared; only the tier differs.
        ICapabilityProvider<BlockEntity, Direction, IEnergyStorage> provider =
                (be, side) -> new TieredEnergyStorage(be, Config.directgpu);
        // Registered for every side, and receive-only, like the CC blocks.
        event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, type, provider);
    }

    private DirectGpuCompat() {}
}
