// Stand-in for Minecraft's ClientLevel: the client's copy of a level; entities entering and leaving fire the Fabric events.
package net.minecraft.client.multiplayer;

import java.util.List;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) { super(dimension, true, RandomSource.create(System.nanoTime())); }

    @Override
    public List<Player> players() {
        return entities.stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList();
    }

    public void addEntity(Entity entity) {
        if (addFreshEntity(entity)) ClientEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
    }

    /**
     * Removes by entity object and always discards it; the game's ClientLevel removes by entity id
     * with a given removal reason.
     */
    public void removeEntity(Entity entity) {
        if (!entities.remove(entity)) return;
        entity.discard();
        ClientEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this);
    }
}
