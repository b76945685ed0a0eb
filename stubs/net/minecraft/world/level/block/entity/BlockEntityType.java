package net.minecraft.world.level.block.entity;

import java.util.function.BiFunction;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;

/** Stand-in for Minecraft's BlockEntityType, with its block's ticker. */
public final class BlockEntityType<T extends BlockEntity> {
    private final BiFunction<BlockEntityType<T>, BlockPos, T> factory;
    private final Consumer<T> ticker;

    public BlockEntityType(BiFunction<BlockEntityType<T>, BlockPos, T> factory, Consumer<T> ticker) {
        this.factory = factory;
        this.ticker = ticker;
    }

    public T create(BlockPos pos) { return factory.apply(this, pos); }

    @SuppressWarnings("unchecked")
    public void tick(BlockEntity be) { ticker.accept((T) be); }
}
