// Stand-in for Minecraft's ServerLevel: ticks clocks and entities.
package net.minecraft.server.level;

import java.util.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
    public record SentParticles(ParticleOptions type, Vec3 pos, int count) {}

    public final List<SentParticles> particles = new ArrayList<>();
    private final MinecraftServer server;
    private final DamageSources damageSources = new DamageSources();
    private final StructureTemplateManager structureTemplates = new StructureTemplateManager();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed) {
        super(dimension, false, RandomSource.create(seed));
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }
    public DamageSources damageSources() { return damageSources; }
    public StructureTemplateManager getStructureTemplateManager() { return structureTemplates; }

    @Override
    public List<ServerPlayer> players() {
        List<ServerPlayer> list = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p && !p.isRemoved()) list.add(p);
        return list;
    }

    // A vehicle ticks before its passengers, who then sit where it moved.
    public void tick() {
        tickTime();
        for (Entity e : List.copyOf(entities)) {
            if (e.isRemoved() || e.isPassenger()) continue;
            e.tick();
            for (Entity p : e.getPassengers()) {
                p.tick();
                e.positionRider(p);
            }
        }
        entities.removeIf(Entity::isRemoved);
        ServerTickEvents.END_LEVEL_TICK.invoker().onEndTick(this);
    }

    /**
     * This stub only records the call and returns count, ignoring spread and speed. Minecraft's
     * version sends the particles to nearby players and returns how many players it sent them to.
     */
    public int sendParticles(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new SentParticles(type, new Vec3(x, y, z), count));
        return count;
    }
}
