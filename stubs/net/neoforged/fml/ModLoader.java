package net.neoforged.fml;

import java.util.Map;
import java.util.Set;

import com.dorrania.fepc.FePoweredComputers;
import com.tom.directgpu.DirectGPUBlockEntity;
import com.tom.directgpu.DirectGPURegistry;

import dan200.computercraft.shared.computer.blocks.ComputerBlockEntity;
import dan200.computercraft.shared.computer.core.ComputerFamily;
import dan200.computercraft.shared.turtle.blocks.TurtleBlockEntity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Stand-in for NeoForge's mod loading, with a given set of mods present. */
public final class ModLoader {
    private final IEventBus modBus = BusBuilder.builder().build();

    /** Lists the mods and registers their block-entity types. */
    public ModLoader(String... mods) {
        final Set<String> present = Set.of(mods);
        new ModList(present);
        final Map<ResourceLocation, BlockEntityType<?>> types = BuiltInRegistries.BLOCK_ENTITY_TYPE.entries;
        types.clear();
        for (ComputerFamily family : present.contains("computercraft") ? ComputerFamily.values() : new ComputerFamily[0]) {
            final String name = family.name().toLowerCase();
            types.put(ResourceLocation.fromNamespaceAndPath("computercraft", "computer_" + name), new BlockEntityType<ComputerBlockEntity>(
                    (type, pos) -> new ComputerBlockEntity(type, pos, family), ComputerBlockEntity::serverTick));
            if (family == ComputerFamily.COMMAND) continue;
            types.put(ResourceLocation.fromNamespaceAndPath("computercraft", "turtle_" + name), new BlockEntityType<TurtleBlockEntity>(
                    (type, pos) -> new TurtleBlockEntity(type, pos, family), TurtleBlockEntity::serverTick));
        }
        if (present.contains("directgpu")) types.put(DirectGPURegistry.GPU, new BlockEntityType<>(DirectGPUBlockEntity::new, DirectGPUBlockEntity::tick));
    }

    /** Constructs the mod, posts the registration events and gives the server level. */
    public Level start() {
        new FePoweredComputers(modBus, new ModContainer());
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        return new Level(false);
    }
}
