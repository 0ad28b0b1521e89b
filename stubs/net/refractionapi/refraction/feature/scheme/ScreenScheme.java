// Stand-in for the Refraction library's ScreenScheme: opens a server half and, on the client, its screen.
package net.refractionapi.refraction.feature.scheme;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.refractionapi.refraction.platform.RefractionServices;

public class ScreenScheme<T extends ServerScheme> {
    static final Map<RScreen, ServerScheme> LINKS = new WeakHashMap<>();
    private final String id;
    private final Class<T> serverClass;
    private final Function<ServerPlayer, T> creator;
    private final BiConsumer<Object[], CompoundTag> serializer;
    private final Function<CompoundTag, Object[]> deserializer;

    private ScreenScheme(String id, Builder<T> builder) {
        this.id = id;
        this.serverClass = builder.serverClass;
        this.creator = builder.creator;
        this.serializer = builder.serializer;
        this.deserializer = builder.deserializer;
    }

    public static Builder<ServerScheme> builder() {
        return new Builder<>();
    }

    public T open(ServerPlayer player, Object[] objects) {
        T server = creator.apply(player);
        CompoundTag tag = new CompoundTag();
        serializer.accept(objects, tag);
        Class<?> screenClass = ScreenRegistry.SCREENS.get(serverClass);
        if (!RefractionServices.PLATFORM.isClient() || screenClass == null) return server;
        Object[] args = deserializer.apply(tag);
        try {
            for (Constructor<?> constructor : screenClass.getConstructors()) {
                if (constructor.getParameterCount() != args.length) continue;
                RScreen screen = (RScreen) constructor.newInstance(args);
                server.screen = screen;
                LINKS.put(screen, server);
                Minecraft.m_91087_().setScreen((Screen) screen);
                return server;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot open screen " + id, e);
        }
        throw new IllegalStateException("No constructor of " + screenClass + " takes " + args.length + " objects");
    }

    public record ScreenMessage(CompoundTag tag) {
    }

    public static class Builder<T extends ServerScheme> {
        private Class<T> serverClass;
        private Function<ServerPlayer, T> creator;
        private BiConsumer<Object[], CompoundTag> serializer;
        private Function<CompoundTag, Object[]> deserializer;

        @SuppressWarnings("unchecked")
        public <S extends ServerScheme> Builder<S> serverScreenCreator(Class<S> serverClass, Function<ServerPlayer, S> creator) {
            Builder<S> builder = (Builder<S>) this;
            builder.serverClass = serverClass;
            builder.creator = creator;
            return builder;
        }

        public Builder<T> nbtSerializer(BiConsumer<Object[], CompoundTag> serializer) {
            this.serializer = serializer;
            return this;
        }

        public Builder<T> nbtDeserializer(Function<CompoundTag, Object[]> deserializer) {
            this.deserializer = deserializer;
            return this;
        }

        public ScreenScheme<T> build(String id) {
            return new ScreenScheme<>(id, this);
        }
    }
}
