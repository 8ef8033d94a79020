// Stand-in for Fabric API's networking internals: payload codecs per direction, global receivers, and the in-process hand-over.
package net.fabricmc.fabric.impl.networking;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

/**
 * Encodes each payload with its direction's codec and decodes it straight back in the same
 * process, then calls the receiver at once on the caller's thread; unlike Fabric API, no
 * connection carries it.
 */
public final class NetworkingImpl {
    public static final Registry PLAY_C2S = new Registry("play C2S");
    public static final Registry PLAY_S2C = new Registry("play S2C");
    public static final Map<class_8710.class_9154<?>, ServerPlayNetworking.PlayPayloadHandler<?>> SERVER_RECEIVERS = new HashMap<>();
    public static final Map<class_8710.class_9154<?>, ClientPlayNetworking.PlayPayloadHandler<?>> CLIENT_RECEIVERS = new HashMap<>();

    private NetworkingImpl() {
    }

    /** Delivers to the in-process client when it is joined to the player's server as that player. */
    @SuppressWarnings("unchecked")
    public static void toClient(class_3222 player, class_8710 payload) {
        class_2540 buf = PLAY_S2C.encode(payload);
        class_310 client = class_310.method_1551();
        if (client == null || client.method_1576() == null || client.method_1576() != player.method_5682()
                || client.field_1724 == null || !client.field_1724.method_5667().equals(player.method_5667())) {
            // Unlike Fabric API, which writes to that player's connection, a payload for any
            // player other than the in-process client's own is dropped here without error, after
            // being encoded.
            return;
        }
        class_8710 received = PLAY_S2C.decode(payload.method_56479(), buf);
        var handler = (ClientPlayNetworking.PlayPayloadHandler<class_8710>) CLIENT_RECEIVERS.get(payload.method_56479());
        if (received != null && handler != null) {
            handler.receive(received, new ClientPlayNetworking.Context(client, client.field_1724));
        }
    }

    /** Delivers to the server the in-process client is joined to, as the server's copy of the client player. */
    @SuppressWarnings("unchecked")
    public static void toServer(class_8710 payload) {
        class_310 client = class_310.method_1551();
        MinecraftServer server = client == null ? null : client.method_1576();
        if (server == null || client.field_1724 == null) {
            throw new IllegalStateException("Cannot send packets when not in game!");
        }
        class_2540 buf = PLAY_C2S.encode(payload);
        class_3222 player = server.method_3760().method_14602(client.field_1724.method_5667());
        class_8710 received = PLAY_C2S.decode(payload.method_56479(), buf);
        var handler = (ServerPlayNetworking.PlayPayloadHandler<class_8710>) SERVER_RECEIVERS.get(payload.method_56479());
        if (player != null && received != null && handler != null) {
            handler.receive(received, new ServerPlayNetworking.Context(server, player));
        }
    }

    public static final class Registry implements PayloadTypeRegistry<class_2540> {
        private final String name;
        private final Map<class_8710.class_9154<?>, class_9139<? super class_2540, ?>> codecs = new HashMap<>();

        private Registry(String name) {
            this.name = name;
        }

        @Override
        public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_2540, T> codec) {
            if (codecs.putIfAbsent(id, codec) != null) {
                throw new IllegalArgumentException("Packet type " + id + " is already registered in " + name + "!");
            }
        }

        @SuppressWarnings("unchecked")
        private class_9139<class_2540, class_8710> codec(class_8710.class_9154<?> id) {
            var codec = (class_9139<class_2540, class_8710>) codecs.get(id);
            if (codec == null) {
                throw new IllegalArgumentException("Payload type " + id + " is not registered in " + name);
            }
            return codec;
        }

        /** Sender side: an encoding error reaches the sender. */
        public class_2540 encode(class_8710 payload) {
            class_2540 buf = new class_2540();
            codec(payload.method_56479()).encode(buf, payload);
            return buf;
        }

        /** Receiver side: a payload that fails to decode is dropped (the game would drop the connection). */
        public class_8710 decode(class_8710.class_9154<?> id, class_2540 buf) {
            try {
                return codec(id).decode(buf);
            } catch (RuntimeException e) {
                System.err.println("Dropped " + name + " payload " + id + ": " + e.getMessage());
                return null;
            }
        }
    }
}
