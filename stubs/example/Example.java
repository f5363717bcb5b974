// Stand-in for Forge and the player.
package example;

import java.lang.reflect.Method;
import java.util.*;

import com.talrorix.blockupdater.BlockUpdaterMod;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class Example {

    public final List<Method> modBus = new ArrayList<>(), forgeBus = new ArrayList<>();
    public final ServerWorld world = new ServerWorld();
    public final List<String> chat = new ArrayList<>();
    public final Minecraft mc = Minecraft.func_71410_x();

    public Example() throws Exception {
        Class<?> mod = BlockUpdaterMod.class;
        String id = mod.getAnnotation(Mod.class).value();
        if (!new String(mod.getResourceAsStream("/META-INF/mods.toml").readAllBytes()).contains("modId=\"" + id + "\"")) {
            throw new IllegalStateException(id);
        }
        ClientRegistry.KEYS.clear();
        mod.getDeclaredConstructor().newInstance();
        // Only the mod's public nested classes marked for the client are scanned here, while Forge
        // finds annotated classes anywhere in the mod.
        for (Class<?> c : mod.getClasses()) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (s == null || !List.of(s.value()).contains(Dist.CLIENT)) continue;
            for (Method m : c.getMethods()) {
                if (m.isAnnotationPresent(SubscribeEvent.class)) {
                    (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : forgeBus).add(m);
                }
            }
        }
        post(modBus, new FMLClientSetupEvent());

        BlockState stone = new BlockState(new Block());
        for (int x = -20; x <= 20; x++) {
            for (int z = -20; z <= 20; z++) world.states.put(new BlockPos(x, 0, z), stone);
        }
        world.tiles.put(new BlockPos(0, 0, 0), new TileEntity());
        mc.field_71439_g = new ServerPlayerEntity(world, new BlockPos(0, 1, 0), chat);
        mc.func_147108_a(null);
    }

    public void post(List<Method> bus, Object event) throws Exception {
        for (Method m : bus) {
            // Subscribers are invoked as static methods, chosen by first parameter type, in list
            // order; Forge's priorities and cancellation are absent here.
            if (m.getParameterTypes()[0].isInstance(event)) m.invoke(null, event);
        }
    }

    public void tick() throws Exception {
        post(forgeBus, new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        post(forgeBus, new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    // a key code or a button's label
    public void act(String action) throws Exception {
        Screen screen = mc.field_71462_r;
        if (action.matches("\\d+")) {
            int key = Integer.parseInt(action);
            if (screen != null) {
                screen.func_231046_a_(key, 0, 0);
            } else {
                ClientRegistry.KEYS.forEach(k -> k.presses += k.keyCode == key ? 1 : 0);
            }
            post(forgeBus, new InputEvent.KeyInputEvent());
        } else {
            screen.field_230710_m_.forEach(b -> {
                if (b.func_230458_i_().text().equals(action)) b.func_230930_b_();
            });
        }
        for (int i = 0; i < 20; i++) {
            if (mc.field_71462_r == null || !mc.field_71462_r.func_231177_au__()) tick();
        }
        if (mc.field_71462_r != null) {
            mc.field_71462_r.drawn.clear();
            mc.field_71462_r.func_230430_a_(null, 0, 0, 0);
        }
    }

    public static void main(String[] args) throws Exception {
        Example example = new Example();
        for (String action : args) {
            example.act(action);
            System.out.println("> " + action + "\n  chat: " + String.join(" / ", example.chat).replaceAll("§.", ""));
            example.chat.clear();
            Screen screen = example.mc.field_71462_r;
            if (screen != null) System.out.println("  screen: " + String.join(" | ", screen.drawn));
        }
    }
}
