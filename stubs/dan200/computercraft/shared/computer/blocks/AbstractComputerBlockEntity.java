package dan200.computercraft.shared.computer.blocks;

import dan200.computercraft.shared.computer.core.ComputerFamily;
import dan200.computercraft.shared.computer.core.ServerComputer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** Stand-in for CC: Tweaked's AbstractComputerBlockEntity. */
public abstract class AbstractComputerBlockEntity extends BlockEntity {
    private final ComputerFamily family;
    private ServerComputer computer;

    protected AbstractComputerBlockEntity(BlockEntityType<?> type, BlockPos pos, ComputerFamily family) {
        super(type, pos);
        this.family = family;
    }

    // The computer's own work (Lua, peripherals) is not rebuilt.
    public void serverTick() {}

    public ComputerFamily getFamily() { return family; }
    public ServerComputer getServerComputer() { return computer; }

    public ServerComputer createServerComputer() {
        if (computer == null) computer = new ServerComputer();
        return computer;
    }
}
