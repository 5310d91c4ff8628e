// Stand-in for Minecraft's ByteBufCodecs (VarInt).
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>() {
        public Integer decode(ByteBuf b) {
            int value = 0;
            for (int shift = 0; shift < 35; shift += 7) {
                byte next = b.readByte();
                value |= (next & 0x7F) << shift;
                if (next >= 0) return value;
            }
            throw new IllegalArgumentException("VarInt too big");
        }

        public void encode(ByteBuf b, Integer value) {
            int v = value;
            for (; (v & ~0x7F) != 0; v >>>= 7) b.writeByte(v & 0x7F | 0x80);
            b.writeByte(v);
        }
    };
}
