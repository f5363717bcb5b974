// Stand-in for Minecraft.
package net.minecraft.client;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.ServerPlayerEntity;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public ServerPlayerEntity field_71439_g;
    public Screen field_71462_r;

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public void func_147108_a(Screen screen) {
        field_71462_r = screen;
        // The size is fixed at 400 by 240, while Minecraft passes the scaled window size.
        if (screen != null) screen.func_231158_b_(this, 400, 240);
    }
}
