/*
 * Defines a network payload carrying two ints, a kind code and a tick count; the codec writes them
 * as variable-length ints and type() links each instance to the id below.
 */
package com.example.realbrine.network;

import com.example.realbrine.RealBrineExe;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** {@code kind} is a {@code STEP}/{@code SPIN}/{@code TORCH} code; {@code ticks} is a tick count. */
public record IntrusionPayload(int kind, int ticks) implements CustomPacketPayload {

    /**
     * The codes the kind field is meant to hold, going by the record's doc comment; the codec
     * itself accepts any int.
     */
    public static final int STEP = 1, SPIN = 2, TORCH = 3;

    public static final Identifier ID = RealBrineExe.id("intrusion");
    public static final CustomPacketPayload.Type<IntrusionPayload> TYPE =
            new CustomPacketPayload.Type<>(ID);
    /**
     * Encodes kind before ticks and decodes in the same order; as VarInts, values 0 to 127 such as
     * TORCH (3) take one byte each.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, IntrusionPayload> CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, IntrusionPayload::kind,
                    ByteBufCodecs.VAR_INT, IntrusionPayload::ticks,
                    IntrusionPayload::new);

    @Override public CustomPacketPayload.Type<? extends CustomPacketPayload> type() { return TYPE; }
}
