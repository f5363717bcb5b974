// Stand-in for Minecraft.
package net.minecraft.network;

import java.util.*;

import net.minecraft.util.math.BlockPos;

public class PacketBuffer extends ArrayDeque<Integer> {

    public void func_179255_a(BlockPos pos) {
        // Writes three ints here; Minecraft packs the position into one long.
        writeInt(pos.x());
        writeInt(pos.y());
        writeInt(pos.z());
    }

    public BlockPos func_179259_c() {
        return new BlockPos(readInt(), readInt(), readInt());
    }

    public void writeInt(int value) {
        add(value);
    }

    public int readInt() {
        return remove();
    }
}
