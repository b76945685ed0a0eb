package com.dorrania.fepc;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Common config: master switches and per-tier FE settings. */
public final class Config {

    /** Bundles the three tunables that every FE tier shares. */
    public static final class Tier {
        /**
         * Read through get() on every use, so config reloads take effect without rebuilding the
         * Tier.
         */
        public final ModConfigSpec.IntValue costPerTick; // FE drained every tick while active
        public final ModConfigSpec.IntValue capacity;    // max FE the block can hold
        public final ModConfigSpec.IntValue maxReceive;  // max FE accepted per tick

        private Tier(ModConfigSpec.IntValue costPerTick,
                     ModConfigSpec.IntValue capacity,
                     ModConfigSpec.IntValue maxReceive) {
            this.costPerTick = costPerTick;
            this.capacity = capacity;
            this.maxReceive = maxReceive;
        }
    }

    /**
     * One shared builder; every tier() call must run before SPEC is built below, which static
     * field order guarantees here.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /** Master switch. When false, computers/turtles/GPUs run for free (no FE cost). */
    public static final ModConfigSpec.BooleanValue enabled = BUILDER
            .comment("Master switch. When false, computers/turtles/GPUs run for free (no FE cost).")
            .define("enabled", true);

    /**
     * Redstone off-switch for computers. When true, a redstone signal on any side turns a
     * computer OFF; with no signal it runs normally. The computer still needs FE to run.
     * Applies to computers only, not turtles.
     */
    public static final ModConfigSpec.BooleanValue redstoneControl = BUILDER
            .comment("Redstone off-switch for computers. When true, a redstone signal on any side turns a",
                    "computer OFF; with no signal it runs normally. The computer still needs FE to run.",
                    "Applies to computers only (not turtles). Set false to go back to manual on/off.")
            .define("redstoneControl", true);

    // ---- per-tier settings (FE cost/storage) ----
    /**
     * Each tier lives under its own dotted prefix, so its three keys never collide with another
     * tier's even though they share names.
     */
    public static final Tier computerNormal   = tier("computers.normal",   10,  20_000,  256,  "normal computer");
    public static final Tier computerAdvanced = tier("computers.advanced", 20,  40_000,  512,  "advanced computer");
    public static final Tier turtleNormal     = tier("turtles.normal",     10,  50_000,  512,  "normal turtle");
    public static final Tier turtleAdvanced   = tier("turtles.advanced",   20, 100_000, 1024,  "advanced turtle");
    /**
     * The DirectGPU tier is always defined in the spec, even when that mod is absent; its values
     * are only read once the block entity exists.
     */
    public static final Tier directgpu        = tier("directgpu",          40, 200_000, 2000,  "DirectGPU block");

    /**
     * Register a per-tier [costPerTick, capacity, maxReceive] triple at the given
     * spec-path prefix (the final key segment is appended here,
     * so this yields e.g. {@code computers.normal.costPerTick}).
     *
     * @param path   dotted config path prefix for this tier
     * @param cost   default FE per tick while running
     * @param cap    default max FE storage
     * @param recv   default max FE received per tick from adjacent power
     * @param label  human-readable label used in the comments
     */
    private static Tier tier(String path, int cost, int cap, int recv, String label) {
        // All three values are bounded to 0..Integer.MAX_VALUE, so negative settings are rejected
        // by the spec; a cost of 0 makes a tier run without draining FE.
        return new Tier(
                BUILDER.comment("FE consumed each tick while a " + label + " is running (20 ticks = 1 second).")
                        .defineInRange(path + ".costPerTick", cost, 0, Integer.MAX_VALUE),
                BUILDER.comment("Maximum FE a " + label + " can store.")
                        .defineInRange(path + ".capacity", cap, 0, Integer.MAX_VALUE),
                BUILDER.comment("Maximum FE a " + label + " can receive per tick from adjacent power.")
                        .defineInRange(path + ".maxReceive", recv, 0, Integer.MAX_VALUE));
    }

    /**
     * Must stay after every define/tier field: static initializers run top to bottom, and anything
     * defined after build() would be left out of the spec.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    private Config() {}
}
