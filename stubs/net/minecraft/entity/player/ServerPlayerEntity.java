// Stand-in for Minecraft.
package net.minecraft.entity.player;

import java.util.*;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.server.ServerWorld;

public record ServerPlayerEntity(ServerWorld func_71121_q, BlockPos func_233580_cy_, List<String> chat) {

    public void func_146105_b(StringTextComponent text, boolean actionBar) {
        // Action-bar text is dropped; Minecraft shows it above the hotbar.
        if (!actionBar) chat.add(text.text());
    }
}
