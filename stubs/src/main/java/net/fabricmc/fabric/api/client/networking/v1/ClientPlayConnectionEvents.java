// Stand-in for Fabric API's ClientPlayConnectionEvents: the client joined a world or left it.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;

public final class ClientPlayConnectionEvents {
    public static final Event<Join> JOIN = EventFactory.create(ls -> (h, s, mc) -> ls.forEach(l -> l.onPlayReady(h, s, mc)));
    public static final Event<Disconnect> DISCONNECT = EventFactory.create(ls -> (h, mc) -> ls.forEach(l -> l.onPlayDisconnect(h, mc)));

    private ClientPlayConnectionEvents() {}

    // The sender is the connection itself.
    public interface Join { void onPlayReady(ClientPacketListener handler, ClientPacketListener sender, Minecraft client); }

    public interface Disconnect { void onPlayDisconnect(ClientPacketListener handler, Minecraft client); }
}
