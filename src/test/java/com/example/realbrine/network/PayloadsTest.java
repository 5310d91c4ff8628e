/*
 * Sends an IntrusionPayload and a JumpscarePayload from the server to the player, and expects the
 * client connection to have received equal payloads in send order after one tick. It then encodes
 * a TORCH intrusion directly and reads it back as two var-ints: the TORCH constant first, then
 * 300.
 */
package com.example.realbrine.network;

import static org.junit.jupiter.api.Assertions.*;

import com.example.realbrine.InGame;
import java.util.List;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import org.junit.jupiter.api.Test;

class PayloadsTest extends InGame {
    @Test
    void payloadsReachTheClientThroughTheirCodecs() {
        start(1);
        ServerPlayNetworking.send(player(), new IntrusionPayload(IntrusionPayload.SPIN, 37));
        ServerPlayNetworking.send(player(), new JumpscarePayload(45));
        host.tick(1);
        assertEquals(List.of(new IntrusionPayload(IntrusionPayload.SPIN, 37), new JumpscarePayload(45)),
            host.minecraft.getConnection().receivedPayloads);
        RegistryFriendlyByteBuf wire = new RegistryFriendlyByteBuf();
        IntrusionPayload.CODEC.encode(wire, new IntrusionPayload(IntrusionPayload.TORCH, 300));
        // Encoding through the codec directly writes no type id, so the first var-int read is the
        // TORCH constant itself.
        assertEquals(IntrusionPayload.TORCH, wire.readVarInt());
        assertEquals(300, wire.readVarInt());
    }
}
