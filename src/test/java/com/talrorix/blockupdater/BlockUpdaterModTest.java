/*
 * Checks the mod end to end through the Example harness. Each test starts from a 41 by 41 stone
 * floor at y 0, a tile entity at the origin and a player at (0, 1, 0). It then acts through key
 * codes, button labels, ticks and packets, and asserts on chat lines, drawn screen text and the
 * world's update log.
 */
package com.talrorix.blockupdater;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import example.Example;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.client.registry.ClientRegistry;

public class BlockUpdaterModTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a fresh world, fresh chat and
     * fresh keys.
     */
    private final Example ex = new Example();

    public BlockUpdaterModTest() throws Exception {
    }

    private List<String> act(String... actions) throws Exception {
        for (String action : actions) ex.act(action);
        return ex.chat;
    }

    private static List<String> done(int blocks) {
        return List.of("§7Blocks: §a" + blocks, "§aDone!");
    }

    @Test
    public void startJoinsSubscribersAndRegistersF7AndF8() throws Exception {
        assertEquals(List.of(296, 297), ClientRegistry.KEYS.stream().map(k -> k.keyCode).toList());
        String lang = new String(getClass().getResourceAsStream("/assets/blockupdater/lang/en_us.json").readAllBytes());
        ClientRegistry.KEYS.forEach(k -> assertTrue(lang.contains(k.name) && lang.contains(k.category)));
    }

    @Test
    public void f7UpdatesTheCubeOfRadius30OnlyWithAPlayer() throws Exception {
        ex.world.states.put(new BlockPos(30, 31, -30), ex.world.func_180495_p(new BlockPos(0, 0, 0)));
        // The 1681 floor blocks plus the stone at (30, 31, -30), a corner of the radius-30 cube
        // around (0, 1, 0), give 1682.
        assertEquals(done(1682), act("296"));
        ex.mc.field_71439_g = null;
        BlockUpdaterMod.ClientEvents.manualUpdate(30);
        assertEquals(2, ex.chat.size());
    }

    @Test
    public void f8ScreenKeepsTheRadiusWithin1And50UpdatesWithItAndCloses() throws Exception {
        act("297");
        List<String> text = ex.mc.field_71462_r.drawn;
        assertEquals("[Block Network Updater, Radius: 5 blocks, AE2 / Mekanism / Pipes refresh tool]", text.subList(0, 3) + "");
        for (String step : List.of("+5", "+1", "-5", "-1")) {
            for (int i = 0; i < 10; i++) act(step);
            assertEquals(step.startsWith("+") ? "Radius: 50 blocks" : "Radius: 1 blocks", text.get(1));
        }
        // The radius ends at 1, so only the 3 by 3 floor patch under the player counts: 9 blocks.
        assertEquals(done(9), act("Update Blocks"));
        act("Close");
        assertNull(ex.mc.field_71462_r);
        act("297", "256");
        assertNull(ex.mc.field_71462_r);
    }

    @Test
    public void serverUpdates150BlocksATickAtMost50AroundEachSenderAndDropsOnlyItsEarlierQueue() throws Exception {
        BlockUpdaterMod.ClientEvents.manualUpdate(30);
        ex.tick();
        BlockPos p = new BlockPos(-20, 0, -20);
        assertEquals(List.of("update " + p + " 3", "neighbour " + p + " from " + p), ex.world.log.subList(0, 2));
        // One tick gives 300 lines for 150 blocks, two per block as the first pair shows.
        assertEquals(2 * 150, ex.world.log.size());
        BlockUpdaterMod.CHANNEL.sendToServer(new BlockUpdaterMod.UpdatePacket(new BlockPos(0, 1, 60), 2));
        ex.mc.field_71439_g = new ServerPlayerEntity(ex.world, new BlockPos(20, 51, 20), new ArrayList<>());
        BlockUpdaterMod.ClientEvents.manualUpdate(51);
        ex.tick();
        // 25 is a full 5 by 5 floor patch, yet (0, 1, 60) lies off the floor, so that position was
        // not used as sent.
        assertEquals(List.of("§7Blocks: §a1681", "§7Blocks: §a25", "§aDone!"), ex.chat);
        // A count of 0 shows radius 51 was capped at 50: y 51 − 50 = 1 misses the floor at y 0.
        assertEquals(List.of("§7Blocks: §a0"), ex.mc.field_71439_g.chat());
        assertTrue(ex.world.tiles.get(new BlockPos(0, 0, 0)).dirty);
    }
}
