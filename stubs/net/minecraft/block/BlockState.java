// Stand-in for Minecraft.
package net.minecraft.block;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;

public record BlockState(Block func_177230_c) {

    public static final BlockState AIR = new BlockState(new Block());

    public boolean isAir(ServerWorld world, BlockPos pos) {
        // Only this AIR instance counts as air; Minecraft asks the block instead.
        return this == AIR;
    }
}
