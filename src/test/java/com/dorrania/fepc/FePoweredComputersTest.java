package com.dorrania.fepc;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.serialization.Codec;
import com.tom.directgpu.DirectGPUBlockEntity;

import dan200.computercraft.shared.computer.blocks.AbstractComputerBlockEntity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;

/** The mod's jobs and the rules they rest on, with the mod loaded as the game loads it. */
class FePoweredComputersTest {
    private Level level = new ModLoader("computercraft", "directgpu").start();
    private int placed;

    private <T extends BlockEntity> T place(String path, int fe) {
        final T be = level.place((path.equals("gpu") ? "directgpu:" : "computercraft:") + path, new BlockPos(3 * placed++, 0, 0));
        be.setData(Registration.ENERGY.get(), fe);
        return be;
    }

    private AbstractComputerBlockEntity on(String path, int fe) {
        final AbstractComputerBlockEntity be = place(path, fe);
        be.createServerComputer().turnOn();
        return be;
    }

    private IEnergyStorage energy(BlockEntity be, Direction side) {
        return level.getCapability(Capabilities.EnergyStorage.BLOCK, be.getBlockPos(), side);
    }

    private static int stored(BlockEntity be) {
        return be.getData(Registration.ENERGY.get());
    }

    private static boolean isOn(AbstractComputerBlockEntity be) {
        return be.getServerComputer() != null && be.getServerComputer().isOn();
    }

    private void signal(BlockEntity beside, boolean on) {
        level.setSignal(new BlockPos(beside.getBlockPos().x(), 1, 0), on);
    }

    @Test
    void loadingRegistersTheSavedEnergyAttachmentAndTheConfig() {
        assertSame(Registration.ENERGY.get(), NeoForgeRegistries.Keys.ATTACHMENT_TYPES.getOptional(
                ResourceLocation.fromNamespaceAndPath("ccferequired", "energy")).orElseThrow());
        assertSame(Codec.INT, Registration.ENERGY.get().serializer);
        assertEquals(0, stored(level.place("computercraft:turtle_normal", new BlockPos(0, 0, 0))));
        assertTrue(Config.enabled.get());
    }

    @Test
    void configHoldsEveryTierWithItsDefaultsBoundedAtZero() {
        for (String tier : new String[] {"computers.normal", "computers.advanced", "turtles.normal", "turtles.advanced", "directgpu"}) {
            assertNotNull(Config.SPEC.values.get(tier + ".maxReceive"));
        }
        Config.computerNormal.costPerTick.set(-1);
        final var pc = on("computer_normal", 100);
        level.tick();
        assertEquals(90, stored(pc));
    }

    @Test
    void computersAndTurtlesTakeFeOnEverySideWithTheirTierClampedAndGiveNone() {
        final Config.Tier[] tiers = {Config.computerNormal, Config.computerAdvanced, Config.turtleNormal, Config.turtleAdvanced};
        final String[] paths = {"computer_normal", "computer_advanced", "turtle_normal", "turtle_advanced"};
        for (int i = 0; i < 4; i++) {
            final BlockEntity be = place(paths[i], 0);
            for (Direction side : Direction.values()) assertEquals(tiers[i].maxReceive.get(), energy(be, side).receiveEnergy(1 << 30, true));
            assertEquals(tiers[i].capacity.get(), energy(be, null).getMaxEnergyStored());
        }
        final var energy = energy(place("computer_normal", 19_900), null);
        assertEquals(0, energy.receiveEnergy(0, false) + energy.receiveEnergy(-5, false) + energy.extractEnergy(9, false));
        assertEquals(100, energy.receiveEnergy(500, true));
        assertEquals(50, energy.receiveEnergy(50, false));
        Config.computerNormal.capacity.set(500);
        assertEquals(500, energy.getEnergyStored());
    }

    @Test
    void runningCostsFeUnlessOffCommandFreeOrOnTheClient() {
        final var pc = on("computer_normal", 15);
        final AbstractComputerBlockEntity off = place("turtle_normal", 100);
        final var command = on("computer_command", 0);
        level.tick();
        assertEquals(5, stored(pc));
        level.tick();
        assertEquals(0, stored(pc));
        assertTrue(!isOn(pc) && isOn(command) && stored(off) == 100);
        Config.turtleNormal.costPerTick.set(0);
        final var free = on("turtle_normal", 0);
        Config.enabled.set(false);
        final var disabled = on("computer_normal", 0);
        level.tick();
        assertTrue(isOn(free) && isOn(disabled));
        Config.enabled.set(true);
        level = new Level(true);
        final var client = on("computer_normal", 100);
        level.tick();
        assertEquals(100, stored(client));
    }

    @Test
    void redstoneSwitchesComputersOnlyAndOnlyWithFe() {
        final AbstractComputerBlockEntity fed = place("computer_normal", 100);
        final AbstractComputerBlockEntity starved = place("computer_normal", 9);
        final var turtle = on("turtle_normal", 100);
        signal(turtle, true);
        level.tick();
        assertTrue(isOn(fed) && isOn(turtle) && !isOn(starved) && stored(starved) == 9);
        signal(fed, true);
        level.tick();
        assertFalse(isOn(fed));
        assertEquals(90, stored(fed));
        Config.redstoneControl.set(false);
        signal(fed, false);
        level.tick();
        assertFalse(isOn(fed));
        fed.getServerComputer().turnOn();
        signal(fed, true);
        level.tick();
        assertTrue(isOn(fed));
    }

    @Test
    void directGpuPaysEachTickAndSkipsItsTickWhileStarved() {
        final DirectGPUBlockEntity gpu = place("gpu", 0);
        assertEquals(2000, energy(gpu, Direction.UP).receiveEnergy(1 << 30, true));
        energy(gpu, Direction.UP).receiveEnergy(50, false);
        level.tick();
        level.tick();
        assertEquals(1, gpu.frames);
        assertEquals(0, stored(gpu));
        energy(gpu, null).receiveEnergy(40, false);
        level.tick();
        assertEquals(2, gpu.frames);
    }

    @Test
    void withoutDirectGpuOrAComputerIdTheOtherBlocksStillTakeFe() {
        final var loader = new ModLoader("computercraft");
        BuiltInRegistries.BLOCK_ENTITY_TYPE.entries.remove(ResourceLocation.fromNamespaceAndPath("computercraft", "computer_normal"));
        final var err = System.err;
        final var log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log));
        level = loader.start();
        System.setErr(err);
        assertTrue(log.toString().contains("WARN com.dorrania.fepc.FePoweredComputers - CC: Tweaked block entity 'computercraft:computer_normal'"));
        assertEquals(512, energy(place("computer_advanced", 0), null).receiveEnergy(1000, false));
    }
}
