// Stand-in for Minecraft.
package net.minecraft.world.server;

import java.util.*;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

public class ServerWorld {

    public final Map<BlockPos, BlockState> states = new HashMap<>();
    public final Map<BlockPos, TileEntity> tiles = new HashMap<>();
    public final List<String> log = new ArrayList<>();

    public BlockState func_180495_p(BlockPos pos) {
        return states.getOrDefault(pos, BlockState.AIR);
    }

    /**
     * Updates here and below are only logged; Minecraft notifies clients and runs block handlers.
     */
    public void func_184138_a(BlockPos pos, BlockState old, BlockState state, int flags) {
        log.add("update " + pos + " " + flags);
    }

    public void func_190524_a(BlockPos pos, Block block, BlockPos from) {
        log.add("neighbour " + pos + " from " + from);
    }

    public TileEntity func_175625_s(BlockPos pos) {
        return tiles.get(pos);
    }
}
