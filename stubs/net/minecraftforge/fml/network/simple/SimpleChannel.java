// Stand-in for Forge.
package net.minecraftforge.fml.network.simple;

import java.util.function.*;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class SimpleChannel {

    private Consumer<Object> message;

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, PacketBuffer> encoder,
            Function<PacketBuffer, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        message = msg -> {
            PacketBuffer buf = new PacketBuffer();
            encoder.accept(type.cast(msg), buf);
            // Encodes, decodes and handles at once with the local player as sender, rather than
            // sending over the network.
            handler.accept(decoder.apply(buf), () -> new NetworkEvent.Context(Minecraft.func_71410_x().field_71439_g));
        };
    }

    public void sendToServer(Object msg) {
        message.accept(msg);
    }
}
