// Stand-in for Minecraft's Connection: the client end of a player.
package net.minecraft.network;

public interface Connection {
    void send(RegistryFriendlyByteBuf packet);
}
