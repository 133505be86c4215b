// Stand-in for Forge.
package net.minecraftforge.network.simple;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import java.util.*;
import java.util.function.*;

public class SimpleChannel {
    private final Map<Class<?>, Consumer<Object>> deliveries = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        deliveries.put(type, message -> {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            encoder.accept(type.cast(message), buf);
            NetworkEvent.Context context = new NetworkEvent.Context();
            handler.accept(decoder.apply(buf), () -> context);
        });
    }

    public void send(Object target, Object message) {
        // Runs the handler here at once, ignoring the target, where Forge sends over the network.
        deliveries.get(message.getClass()).accept(message);
    }
}
