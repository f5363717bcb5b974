/*
 * Client key presses or screen buttons send a radius to the server. The server queues every
 * non-air position in the cube around the sending player, then refreshes those positions in
 * batches on server ticks. Pending work lives in QUEUES and WORLDS, keyed by player object
 * identity, while the shared fields queue, currentPlayer and currentWorld point at the entry being
 * built or served. The tick handler does nothing until a packet has filled QUEUES, and it removes
 * each entry and messages its player once that queue drains.
 */
package com.talrorix.blockupdater;

import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.function.Supplier;

import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

@Mod("blockupdater")
public class BlockUpdaterMod {

    private static final String PROTOCOL = "1";

    /**
     * Both sides must report protocol "1", and any other version is rejected.
     */
    public static final SimpleChannel CHANNEL =
            NetworkRegistry.newSimpleChannel(
                    new ResourceLocation("blockupdater", "main"),
                    () -> PROTOCOL,
                    PROTOCOL::equals,
                    PROTOCOL::equals
            );

    static {
        // Runs at class initialisation, registering UpdatePacket under discriminator 0 with its
        // encoder, decoder and handler.
        CHANNEL.registerMessage(0, UpdatePacket.class, UpdatePacket::encode, UpdatePacket::decode, UpdatePacket::handle);
    }

    public static class UpdatePacket {

        public BlockPos pos;
        public int radius;

        public UpdatePacket(BlockPos pos, int radius) {
            this.pos = pos;
            this.radius = radius;
        }

        public static void encode(UpdatePacket msg, PacketBuffer buf) {
            buf.func_179255_a(msg.pos);
            buf.writeInt(msg.radius);
        }

        public static UpdatePacket decode(PacketBuffer buf) {
            return new UpdatePacket(buf.func_179259_c(), buf.readInt());
        }

        public static void handle(UpdatePacket msg, Supplier<NetworkEvent.Context> ctx) {

            // enqueueWork runs the body on the server's main thread, the one that also fires the
            // tick handler, so the scan and the draining never overlap.
            ctx.get().enqueueWork(() -> {

                ServerPlayerEntity player = ctx.get().getSender();

                if (player == null) return;

                ServerWorld world = player.func_71121_q();

                // Any queue the player already had is replaced, and the static queue field now
                // points at the new one.
                QUEUES.put(player, queue = new LinkedList<>());
                WORLDS.put(player, world);

                // The scan centres on the sender's func_233580_cy_ value, not on the position
                // carried in the packet.
                msg.pos = player.func_233580_cy_();
                // Only an upper cap is applied: radius 50 scans 101^3 = 1,030,301 positions in
                // this one task, and a negative radius makes every loop run zero times.
                msg.radius = Math.min(msg.radius, 50);

                for (int x = -msg.radius; x <= msg.radius; x++) {
                    for (int y = -msg.radius; y <= msg.radius; y++) {
                        for (int z = -msg.radius; z <= msg.radius; z++) {

                            BlockPos p = msg.pos.func_177982_a(x, y, z);

                            if (!world.func_180495_p(p).isAir(world, p)) {
                                queue.add(p);
                            }
                        }
                    }
                }

                // An empty result is dropped at once so the tick handler never picks it up, and
                // the message then reports 0.
                if (queue.isEmpty()) {
                    QUEUES.remove(player);
                    WORLDS.remove(player);
                }

                player.func_146105_b(
                        new StringTextComponent("§7Blocks: §a" + queue.size()),
                        false
                );
            });

            ctx.get().setPacketHandled(true);
        }
    }

    @Mod.EventBusSubscriber(modid = "blockupdater")
    public static class ServerTickHandler {

        private static int tickCounter = 0;

        @SubscribeEvent
        public static void onServerTick(TickEvent.ServerTickEvent e) {

            if (e.phase != TickEvent.Phase.END) return;

            if (QUEUES.isEmpty()) return;

            // Only the first key yielded by the identity map is served each tick, and the map does
            // not define which key that is. Other players wait until that entry is removed.
            currentPlayer = QUEUES.keySet().iterator().next();
            currentWorld = WORLDS.get(currentPlayer);
            queue = QUEUES.get(currentPlayer);

            tickCounter++;

            if (tickCounter < 1) return;
            tickCounter = 0;

            // At 150 per tick, a radius-5 scan of at most 1331 positions drains in 9 ticks: eight
            // batches of 150 and one of 131.
            int perTick = 150;

            for (int i = 0; i < perTick && !queue.isEmpty(); i++) {

                BlockPos pos = queue.poll();

                // State is read at poll time, so a block changed since the scan is refreshed with
                // its current state.
                BlockState state = currentWorld.func_180495_p(pos);

                currentWorld.func_184138_a(pos, state, state, 3);
                currentWorld.func_190524_a(pos, state.func_177230_c(), pos);

                TileEntity te = currentWorld.func_175625_s(pos);
                if (te != null) {
                    te.func_70296_d();
                }
            }

            // On the tick that empties the queue, the entry leaves both maps, so the next tick
            // serves another player or returns early.
            if (queue.isEmpty() && currentPlayer != null) {
                QUEUES.remove(currentPlayer);
                WORLDS.remove(currentPlayer);
                currentPlayer.func_146105_b(
                        new StringTextComponent("§aDone!"),
                        false
                );
            }
        }
    }

    @Mod.EventBusSubscriber(modid = "blockupdater", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ClientSetup {

        @SubscribeEvent
        public static void setup(FMLClientSetupEvent e) {
            ClientRegistry.registerKeyBinding(ClientEvents.UPDATE_KEY);
            ClientRegistry.registerKeyBinding(ClientEvents.OPEN_GUI);
        }
    }

    @Mod.EventBusSubscriber(modid = "blockupdater", value = Dist.CLIENT)
    public static class ClientEvents {

        public static final KeyBinding UPDATE_KEY =
                new KeyBinding("key.blockupdater.update", 296, "category.blockupdater");

        public static final KeyBinding OPEN_GUI =
                new KeyBinding("key.blockupdater.gui", 297, "category.blockupdater");

        @SubscribeEvent
        public static void onKeyInput(InputEvent.KeyInputEvent e) {

            Minecraft mc = Minecraft.func_71410_x();

            if (mc.field_71439_g == null) return;

            // Each loop drains every pending press, so two quick presses send two packets. This
            // key always asks for radius 30, which the server scans as 61^3 = 226,981 positions.
            while (UPDATE_KEY.func_151468_f()) {
                manualUpdate(30);
            }

            while (OPEN_GUI.func_151468_f()) {
                mc.func_147108_a(new BlockUpdateScreen());
            }
        }

        public static void manualUpdate(int radius) {

            Minecraft mc = Minecraft.func_71410_x();

            // Nothing is sent while field_71439_g is null, and radius goes out unchecked for the
            // server to cap.
            if (mc.field_71439_g == null) return;

            CHANNEL.sendToServer(
                    new UpdatePacket(mc.field_71439_g.func_233580_cy_(), radius)
            );
        }
    }

    /**
     * Written by the packet handler while building a scan and by the tick handler while draining,
     * both on the server's main thread.
     */
    private static Queue<BlockPos> queue = null;
    /**
     * Entries match a player object by reference, not by equals.
     */
    private static final Map<ServerPlayerEntity, Queue<BlockPos>> QUEUES = new IdentityHashMap<>();
    private static final Map<ServerPlayerEntity, ServerWorld> WORLDS = new IdentityHashMap<>();

    private static ServerWorld currentWorld = null;
    private static ServerPlayerEntity currentPlayer = null;
}
