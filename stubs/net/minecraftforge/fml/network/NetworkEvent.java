// Stand-in for Forge.
package net.minecraftforge.fml.network;

import net.minecraft.entity.player.ServerPlayerEntity;

public class NetworkEvent {

    public record Context(ServerPlayerEntity getSender) {

        public void enqueueWork(Runnable work) {
            // Runs at once; Forge queues the work on the main thread.
            work.run();
        }

        public void setPacketHandled(boolean handled) {
        }
    }
}
