// Stand-in for Fabric API's ServerTickEvents.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

/**
 * Only end-of-tick events here; Fabric also offers start-of-tick ones.
 */
public final class ServerTickEvents {
    public static final Event<EndLevelTick> END_LEVEL_TICK = EventFactory.create(ls -> w -> ls.forEach(l -> l.onEndTick(w)));
    public static final Event<EndTick> END_SERVER_TICK = EventFactory.create(ls -> s -> ls.forEach(l -> l.onEndTick(s)));

    private ServerTickEvents() {}

    public interface EndLevelTick { void onEndTick(ServerLevel level); }
    public interface EndTick { void onEndTick(MinecraftServer server); }
}
