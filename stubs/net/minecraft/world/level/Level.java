package net.minecraft.world.level;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.capabilities.BlockCapability;

/** Stand-in for Minecraft's Level (with NeoForge's getCapability). */
public class Level {
    public final boolean isClientSide;
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Set<BlockPos> signals = new HashSet<>();

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    /** Places a block whose entity type has the id {@code namespace:path}. */
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> T place(String id, BlockPos pos) {
        final String[] ns = id.split(":");
        final T be = (T) BuiltInRegistries.BLOCK_ENTITY_TYPE.getOptional(ResourceLocation.fromNamespaceAndPath(ns[0], ns[1])).orElseThrow().create(pos);
        be.setLevel(this);
        blockEntities.put(pos, be);
        return be;
    }

    /** Puts a redstone source at a position, or takes it away. */
    public void setSignal(BlockPos pos, boolean on) {
        if (on) signals.add(pos); else signals.remove(pos);
    }

    // A source one step away along one axis touches a face.
    public boolean hasNeighborSignal(BlockPos pos) {
        return signals.stream().anyMatch(s -> Math.abs(s.x() - pos.x()) + Math.abs(s.y() - pos.y()) + Math.abs(s.z() - pos.z()) == 1);
    }

    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C side) {
        final BlockEntity be = blockEntities.get(pos);
        return be == null ? null : capability.getCapability(be, side);
    }

    /** One game tick. */
    public void tick() {
        blockEntities.values().forEach(be -> be.getType().tick(be));
    }
}
