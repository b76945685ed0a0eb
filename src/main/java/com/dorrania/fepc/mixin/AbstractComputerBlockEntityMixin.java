package com.dorrania.fepc.mixin;

import com.dorrania.fepc.Config;
import com.dorrania.fepc.Registration;

import dan200.computercraft.shared.computer.blocks.AbstractComputerBlockEntity;
import dan200.computercraft.shared.computer.core.ComputerFamily;
import dan200.computercraft.shared.computer.core.ServerComputer;
import dan200.computercraft.shared.turtle.blocks.TurtleBlockEntity;

import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Drains FE from the stored FE attachment while a computer/turtle is running. When
 * powered off (manually, or because it ran out of FE) it costs nothing.
 */
@Mixin(AbstractComputerBlockEntity.class)
public abstract class AbstractComputerBlockEntityMixin {

    @Inject(method = "serverTick", at = @At("HEAD"))
    private void fepc$consumeEnergy(CallbackInfo ci) {
        final AbstractComputerBlockEntity self = (AbstractComputerBlockEntity) (Object) this;
        final Level level = self.getLevel();
        // Draining happens only on the server; the client copy of the attachment is never changed
        // here.
        if (level == null || level.isClientSide) return;
        if (!Config.enabled.get()) return; // master switch off -> computers run for free, no FE needed
        // Command computers bypass FE entirely, including the redstone switch below.
        if (self.getFamily() == ComputerFamily.COMMAND) return; // the Command Computer is over-all warlord, he doesnt need energy :)

        final boolean turtle = (Object) this instanceof TurtleBlockEntity;
        final boolean advanced = self.getFamily() == ComputerFamily.ADVANCED;
        final Config.Tier tier = turtle
                ? (advanced ? Config.turtleAdvanced : Config.turtleNormal)
                : (advanced ? Config.computerAdvanced : Config.computerNormal);
        final int cost = tier.costPerTick.get();

        ServerComputer computer = self.getServerComputer();

        // Redstone off-switch for computers only; turtles are excluded.
        if (!turtle && Config.redstoneControl.get()) {
            final boolean redstoneSignal = level.hasNeighborSignal(self.getBlockPos());
            // Checks the raw attachment against one tick's cost, so the computer is only turned on
            // when it can pay for this tick. A cost of 0 always counts as powered.
            final boolean hasPower = cost <= 0 || self.getData(Registration.ENERGY.get()) >= cost;
            // No signal and enough power turns it on; a signal turns it off. A running computer
            // short of FE is left to the drain below, which clears its leftover as it shuts down.
            final boolean run = !redstoneSignal && hasPower;
            if (run) {
                // Creates the server computer on demand, so a freshly placed computer can start
                // from redstone state alone.
                if (computer == null) computer = self.createServerComputer();
                if (!computer.isOn()) computer.turnOn();
            } else if (redstoneSignal && computer != null && computer.isOn()) {
                computer.shutdown();
            }
        }

        // Computers that are off or not created cost nothing; turtles reach this point only
        // through manual on/off.
        if (computer == null || !computer.isOn()) return;

        if (cost <= 0) return;

        final int stored = self.getData(Registration.ENERGY.get());
        // Drains the full cost or nothing. With stored 15 and cost 10 it keeps 5; on the next tick
        // 5 < 10, so it shuts down and the 5 FE is discarded.
        if (stored >= cost) {
            self.setData(Registration.ENERGY.get(), stored - cost);
            self.setChanged(); // persist the drain on the server
        } else {
            // Out of FE: clear the buffer and stop the computer.
            if (stored > 0) {
                // Leftover FE below one tick's cost is cleared so the buffer reads empty after a
                // shutdown.
                self.setData(Registration.ENERGY.get(), 0);
                self.setChanged();
            }
            computer.shutdown();
        }
    }
}
