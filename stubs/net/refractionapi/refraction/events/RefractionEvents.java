// Stand-in for the Refraction library's events: listeners that the host fires.
package net.refractionapi.refraction.events;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;

public class RefractionEvents {
    public static final Event<Consumer<CommandDispatcher<CommandSourceStack>>> REGISTER_COMMANDS = new Event<>();
    public static final Event<Consumer<MinecraftServer>> SERVER_STARTING = new Event<>();
    public static final Event<Runnable> SERVER_STOPPING = new Event<>();

    public static class Event<L> {
        private final List<L> listeners = new ArrayList<>();

        public void register(L listener) {
            listeners.add(listener);
        }

        public void fire(Consumer<L> call) {
            listeners.forEach(call);
        }
    }
}
