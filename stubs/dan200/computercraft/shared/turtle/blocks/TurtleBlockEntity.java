package dan200.computercraft.shared.turtle.blocks;

import dan200.computercraft.shared.computer.blocks.AbstractComputerBlockEntity;
import dan200.computercraft.shared.computer.core.ComputerFamily;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** Stand-in for CC: Tweaked's TurtleBlockEntity. */
public class TurtleBlockEntity extends AbstractComputerBlockEntity {
    public TurtleBlockEntity(BlockEntityType<?> type, BlockPos pos, ComputerFamily family) { super(type, pos, family); }
}
