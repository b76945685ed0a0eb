package com.dorrania.fepc;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.energy.IEnergyStorage;

/**
 * Per-block energy buffer. Implements {@link IEnergyStorage} directly (rather than wrapping
 * {@code EnergyStorage}) so the capacity and receive rate are resolved dynamically from the
 * given {@link Config.Tier}'s config values each call, and the stored FE lives in the shared
 * {@link Registration#ENERGY} attachment on the host block entity.
 */
public final class TieredEnergyStorage implements IEnergyStorage {

    private final BlockEntity be;
    private final Config.Tier tier;


    public TieredEnergyStorage(BlockEntity be, Config.Tier tier) {
        this.be = be;
        this.tier = tier;
    }

    private int cap() {
        return tier.capacity.get();
    }

    @Override
    public int receiveEnergy(int toReceive, boolean simulate) {
        // Zero or negative requests are refused before any math, so a negative amount can never
        // reduce the stored value.
        if (toReceive <= 0) return 0;
        final int stored = getEnergyStored();
        // Clamped by remaining room, the per-tick rate and the request. With cap 20000, stored
        // 19900, maxReceive 256 and request 500, it accepts 100.
        final int accepted = Math.min(cap() - stored, Math.min(tier.maxReceive.get(), toReceive));
        if (accepted <= 0) return 0;

        if (!simulate) {
            // Writes the clamped value plus the accepted amount. A buffer over a lowered capacity
            // accepts nothing, so its raw value stays until the block drains it.
            be.setData(Registration.ENERGY.get(), stored + accepted);
            be.setChanged();
        }
        return accepted;
    }

    @Override
    public int extractEnergy(int toExtract, boolean simulate) {
        return 0; // receive-only buffer; only the block itself draws this out
    }

    @Override
    public int getEnergyStored() {
        // Clamped for reads only; if capacity is lowered, the raw attachment value may stay higher
        // until it is rewritten.
        return Math.min(be.getData(Registration.ENERGY.get()), cap());
    }

    @Override
    public int getMaxEnergyStored() {
        return cap();
    }

    @Override
    public boolean canExtract() {
        return false;
    }

    @Override
    public boolean canReceive() {
        return true;
    }
}
