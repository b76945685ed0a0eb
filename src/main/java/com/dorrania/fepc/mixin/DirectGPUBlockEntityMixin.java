package com.dorrania.fepc.mixin;

import com.dorrania.fepc.Config;
import com.dorrania.fepc.Registration;
import com.tom.directgpu.DirectGPUBlockEntity;

import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Drains FE from the shared stored-FE attachment while a DirectGPU block is ticking. When the
 * buffer can't cover the per-tick cost the tick is cancelled until power returns.
 */
@Mixin(DirectGPUBlockEntity.class)
public class DirectGPUBlockEntityMixin {

    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private static void fepc$gpuConsumeEnergy(DirectGPUBlockEntity be, CallbackInfo ci) {
        final Level level = be.getLevel();
        if (level == null || level.isClientSide) return;
        if (!Config.enabled.get()) return;

        // A cost of 0 lets the GPU tick normally with no FE, like the master switch being off.
        final int cost = Config.directgpu.costPerTick.get();
        if (cost <= 0) return;

        final int stored = be.getData(Registration.ENERGY.get());
        // Same all-or-nothing drain as the computers: a buffer smaller than one tick's cost is
        // zeroed, not partly used.
        if (stored >= cost) {
            be.setData(Registration.ENERGY.get(), stored - cost);
            be.setChanged();
        } else {
            if (stored > 0) {
                be.setData(Registration.ENERGY.get(), 0);
                be.setChanged();
            }
            // Cancelling at HEAD skips the whole original tick. Unlike computers there is no
            // shutdown state, so ticking resumes as soon as enough FE arrives.
            ci.cancel(); // starved: skip this tick
        }
    }
}
