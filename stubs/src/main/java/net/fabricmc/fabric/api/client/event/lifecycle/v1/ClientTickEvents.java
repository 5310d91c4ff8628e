// Stand-in for Fabric API's ClientTickEvents: fired by Minecraft.tick() at its start and end.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.Minecraft;

public final class ClientTickEvents {
    public static final Event<StartTick> START_CLIENT_TICK = EventFactory.create(ls -> mc -> ls.forEach(l -> l.onStartTick(mc)));
    public static final Event<EndTick> END_CLIENT_TICK = EventFactory.create(ls -> mc -> ls.forEach(l -> l.onEndTick(mc)));

    private ClientTickEvents() {}

    public interface StartTick { void onStartTick(Minecraft client); }

    public interface EndTick { void onEndTick(Minecraft client); }
}
