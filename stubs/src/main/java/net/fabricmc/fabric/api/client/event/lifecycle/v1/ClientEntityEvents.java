// Stand-in for Fabric API's ClientEntityEvents: an entity entering or leaving the client level.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;

public final class ClientEntityEvents {
    public static final Event<Load> ENTITY_LOAD = EventFactory.create(ls -> (e, level) -> ls.forEach(l -> l.onLoad(e, level)));
    public static final Event<Unload> ENTITY_UNLOAD = EventFactory.create(ls -> (e, level) -> ls.forEach(l -> l.onUnload(e, level)));

    private ClientEntityEvents() {}

    public interface Load { void onLoad(Entity entity, ClientLevel level); }

    public interface Unload { void onUnload(Entity entity, ClientLevel level); }
}
