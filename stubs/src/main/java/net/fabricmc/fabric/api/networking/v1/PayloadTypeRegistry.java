// Stand-in for Fabric API's PayloadTypeRegistry: id to codec.
package net.fabricmc.fabric.api.networking.v1;

import java.util.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class PayloadTypeRegistry<B extends FriendlyByteBuf> {
    /**
     * Only clientbound play exists here; Fabric also has serverbound and configuration registries.
     */
    private static final PayloadTypeRegistry<RegistryFriendlyByteBuf> CLIENTBOUND_PLAY = new PayloadTypeRegistry<>();
    private final Map<Identifier, StreamCodec<? super B, ? extends CustomPacketPayload>> codecs = new HashMap<>();

    public static PayloadTypeRegistry<RegistryFriendlyByteBuf> clientboundPlay() { return CLIENTBOUND_PLAY; }

    /**
     * Returns nothing, whereas Fabric's register returns the type paired with its codec.
     */
    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super B, T> codec) {
        if (codecs.putIfAbsent(type.id(), codec) != null) throw new IllegalArgumentException("Packet type " + type.id() + " is already registered");
    }

    public StreamCodec<? super B, ? extends CustomPacketPayload> get(Identifier id) {
        var codec = codecs.get(id);
        if (codec == null) throw new IllegalArgumentException("Payload type " + id + " is not registered");
        return codec;
    }

    @SuppressWarnings("unchecked")
    public void encode(B buffer, CustomPacketPayload payload) {
        var codec = (StreamCodec<? super B, CustomPacketPayload>) get(payload.type().id());
        buffer.writeIdentifier(payload.type().id());
        codec.encode(buffer, payload);
    }

    public CustomPacketPayload decode(B buffer) { return get(buffer.readIdentifier()).decode(buffer); }
}
