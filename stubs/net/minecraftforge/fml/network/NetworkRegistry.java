// Stand-in for Forge.
package net.minecraftforge.fml.network;

import java.util.function.*;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class NetworkRegistry {

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
            Predicate<String> clientTest, Predicate<String> serverTest) {
        // Name and version predicates are ignored; Forge checks versions on connect.
        return new SimpleChannel();
    }
}
