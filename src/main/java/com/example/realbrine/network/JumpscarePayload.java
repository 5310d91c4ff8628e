/*
 * Defines the network message that puts the jumpscare image on screen; TYPE binds it to the
 * jumpscare id, and CODEC writes and reads its one duration field.
 */
package com.example.realbrine.network;

import com.example.realbrine.RealBrineExe;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** {@code durationTicks} is how long the jumpscare image stays on screen. */
public record JumpscarePayload(int durationTicks) implements CustomPacketPayload {

    /**
     * The channel id in this mod's namespace; TYPE is built from it, so both sides must register
     * the payload under the same id.
     */
    public static final Identifier ID = RealBrineExe.id("jumpscare");
    public static final CustomPacketPayload.Type<JumpscarePayload> TYPE =
            new CustomPacketPayload.Type<>(ID);
    /**
     * Encodes the duration as one VarInt.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, JumpscarePayload> CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, JumpscarePayload::durationTicks,
                    JumpscarePayload::new);

    /**
     * Returns the shared TYPE, which the networking layer matches to CODEC.
     */
    @Override public CustomPacketPayload.Type<? extends CustomPacketPayload> type() { return TYPE; }
}
