package dan200.computercraft.shared.computer.blocks;

import dan200.computercraft.shared.computer.core.ComputerFamily;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** Stand-in for CC: Tweaked's ComputerBlockEntity. */
public class ComputerBlockEntity extends AbstractComputerBlockEntity {
    public ComputerBlockEntity(BlockEntityType<?> type, BlockPos pos, ComputerFamily family) { super(type, pos, family); }
}
