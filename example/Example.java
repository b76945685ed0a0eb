import com.tom.directgpu.DirectGPUBlockEntity;

import dan200.computercraft.shared.computer.blocks.AbstractComputerBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;

/** A short world: six blocks fed FE for 20 ticks, then left to run dry; redstone from tick 60. */
public final class Example {

    public static void main(String[] args) {
        final Level level = new ModLoader("computercraft", "directgpu").start();
        final String[] ids = {"computer_normal", "computer_advanced", "computer_command", "turtle_normal", "turtle_advanced", "gpu"};
        final BlockEntity[] blocks = new BlockEntity[ids.length];
        for (int i = 0; i < ids.length; i++) {
            blocks[i] = level.place((i < 5 ? "computercraft:" : "directgpu:") + ids[i], new BlockPos(3 * i, 0, 0));
            if (blocks[i] instanceof AbstractComputerBlockEntity computer) computer.createServerComputer().turnOn();
        }
        for (int tick = 0; tick <= 120; level.tick(), tick++) {
            if (tick == 60) level.setSignal(new BlockPos(0, 1, 0), true);
            if (tick % 10 == 0) System.out.print("\ntick " + tick + ":");
            for (int i = 0; i < ids.length; i++) {
                // Found as a generator on top finds it; the command computer has no FE storage.
                final IEnergyStorage energy = level.getCapability(Capabilities.EnergyStorage.BLOCK, blocks[i].getBlockPos(), Direction.UP);
                if (tick % 10 == 0) {
                    System.out.printf("  %s %d FE %s", ids[i], energy == null ? 0 : energy.getEnergyStored(), blocks[i] instanceof AbstractComputerBlockEntity c
                            ? (c.getServerComputer().isOn() ? "on" : "off") : ((DirectGPUBlockEntity) blocks[i]).frames + " frames");
                }
                if (energy != null && tick < 20) energy.receiveEnergy(50, false);
            }
        }
        System.out.println();
    }
}
