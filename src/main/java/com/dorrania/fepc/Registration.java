package com.dorrania.fepc;

import com.mojang.serialization.Codec;
import com.dorrania.fepc.compat.DirectGpuCompat;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.ICapabilityProvider;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Mod Event Bus wiring for FE Powered Computers.
 * <p>
 * CC:Tweaked block-entity types are looked up by registry id, so a missing entry is skipped
 * with a warning instead of failing. The DirectGPU block is only touched when that mod is loaded.
 */
public final class Registration {

    /**
     * Namespace for the block-entity ids below; each map key becomes computercraft:<key>.
     */
    private static final String CC = "computercraft";

    /**
     * Attachment holding the stored FE, keyed off the host block entity. Serialized with the
     * block entity, so it persists across chunk unloads and restarts.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, FePoweredComputers.MOD_ID);

    /**
     * Defaults to 0, so a block that never received FE reads as empty rather than null. Stored as
     * a plain int, so the value can never go past Integer.MAX_VALUE.
     */
    public static final Supplier<AttachmentType<Integer>> ENERGY = ATTACHMENTS.register("energy",
            () -> AttachmentType.builder(() -> 0).serialize(Codec.INT).build());

    // The CC:Tweaked block-entity types that accept FE, keyed by their `computercraft:` registry
    // path (`computer_normal`, `turtle_advanced`, ...), each paired with the matching Config.Tier
    // that holds its FE rate/capacity/receive defaults. LinkedHashMap preserves the registration
    // order. The DirectGPU block joins via its own compat class (registered directly off its
    // registry entry). getOptional(...) degrades gracefully if CC:Tweaked isn't installed.
    private static final Map<String, Config.Tier> ENERGY_TIERS = new LinkedHashMap<>();
    static {
        // The keys must match CC:Tweaked's block-entity registry paths exactly; a mismatch only
        // logs a warning and the block then takes no FE.
        ENERGY_TIERS.put("computer_normal",   Config.computerNormal);
        ENERGY_TIERS.put("computer_advanced", Config.computerAdvanced);
        ENERGY_TIERS.put("turtle_normal",     Config.turtleNormal);
        ENERGY_TIERS.put("turtle_advanced",   Config.turtleAdvanced);
    }

    public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        // Expose each FE-powered block entity as an energy block (receive-only).
        ENERGY_TIERS.forEach((path, tier) -> registerEnergy(event, path, tier));
        // Only touch the DirectGPU registry entry when that mod is actually installed.
        if (ModList.get().isLoaded("directgpu")) {
            // Reached only behind the isLoaded check, so DirectGPU classes are never loaded when
            // that mod is missing.
            DirectGpuCompat.registerEnergyCapability(event);
        }
    }

    private static void registerEnergy(RegisterCapabilitiesEvent event, String path, Config.Tier tier) {
        final ResourceLocation id = ResourceLocation.fromNamespaceAndPath(CC, path);
        // getOptional avoids a lookup failure for ids that are not registered; the entry is turned
        // into null so it can be checked below.
        final BlockEntityType<?> type = BuiltInRegistries.BLOCK_ENTITY_TYPE.getOptional(id).orElse(null);
        if (type == null) {
            FePoweredComputers.LOGGER.warn("CC: Tweaked block entity '{}' not found — skipping FE capability.", id);
            return; // CC:Tweaked not installed (or id changed) — skip
        }

        register(event, type, tier);
    }

    // The type + provider are generic over the shared {@link BlockEntity} supertype, so no
    // concrete CC:Tweaked class is referenced here.
    private static <BE extends BlockEntity> void register(RegisterCapabilitiesEvent event, BlockEntityType<BE> type, Config.Tier tier) {
        // A new storage is built on each lookup; it holds no state of its own, since FE lives in
        // the attachment, so separate instances stay consistent.
        ICapabilityProvider<BlockEntity, Direction, IEnergyStorage> provider =
                (be, side) -> new TieredEnergyStorage(be, tier);

        // The side is ignored, so FE is accepted from every face, and from a null side too.
        event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, type, provider);
    }

    private Registration() {}
}
