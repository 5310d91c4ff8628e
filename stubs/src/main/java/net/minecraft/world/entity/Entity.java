// Stand-in for Minecraft's Entity: position, motion, tags, riding, collision.
package net.minecraft.world.entity;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;

public abstract class Entity {
    private static final AtomicInteger IDS = new AtomicInteger();
    private final EntityType<?> type;
    private final Level level;
    protected final RandomSource random;
    private int id = IDS.incrementAndGet();
    private UUID uuid;
    private double x, y, z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    public float yRotO, xRotO;
    public int tickCount;
    public boolean horizontalCollision;
    private boolean onGround, removed;
    private final Set<String> tags = new LinkedHashSet<>();
    private Component customName;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Drawn from the level's random, so a world seed repeats every run.
        random = RandomSource.create(level.getRandom().nextLong());
        uuid = new UUID(random.nextLong(), random.nextLong());
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public RandomSource getRandom() { return random; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public void tick() { baseTick(); }
    public void baseTick() { yRotO = yRot; xRotO = xRot; tickCount++; }

    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void setPos(Vec3 p) { setPos(p.x, p.y, p.z); }
    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }
    public AABB getBoundingBox() {
        double w = getBbWidth() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w);
    }
    public float getEyeHeight() { return getBbHeight() * 0.85F; }
    public Vec3 getEyePosition() { return new Vec3(x, y + getEyeHeight(), z); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public float getYRot() { return yRot; }
    public void setYRot(float r) { yRot = r; }
    public float getXRot() { return xRot; }
    public void setXRot(float r) { xRot = r; }
    public void setYHeadRot(float r) {}
    public void setYBodyRot(float r) {}
    public boolean onGround() { return onGround; }

    // Yaw 0 faces +Z and positive yaw turns toward -X; positive pitch looks down.
    public Vec3 getViewVector(float partialTick) {
        double p = Math.toRadians(xRot), w = Math.toRadians(-yRot), c = Math.cos(p);
        return new Vec3(Math.sin(w) * c, -Math.sin(p), Math.cos(w) * c);
    }
    public Vec3 getLookAngle() { return getViewVector(1.0F); }
    public double distanceToSqr(Entity e) { return distanceToSqr(e.position()); }
    public double distanceToSqr(Vec3 v) { return v.distanceToSqr(position()); }

    public void discard() { removed = true; ejectPassengers(); stopRiding(); }
    public boolean isRemoved() { return removed; }
    public boolean isAlive() { return !removed; }
    public Set<String> entityTags() { return tags; }
    public boolean addTag(String tag) { return tags.size() < 1024 && tags.add(tag); }
    public boolean removeTag(String tag) { return tags.remove(tag); }
    public boolean hasCustomName() { return customName != null; }
    public void setCustomName(Component name) { customName = name; }

    /**
     * No vehicle checks are made here, so A riding B and then B riding A forms a loop in which
     * neither is ticked. Minecraft refuses such loops and any vehicle that cannot take the
     * passenger.
     */
    public boolean startRiding(Entity v) {
        if (v == this || v == vehicle) return false;
        stopRiding();
        vehicle = v;
        v.passengers.add(this);
        return true;
    }
    public void stopRiding() {
        if (vehicle != null) vehicle.passengers.remove(this);
        vehicle = null;
    }
    public void ejectPassengers() { for (Entity p : List.copyOf(passengers)) p.stopRiding(); }
    public boolean isPassenger() { return vehicle != null; }
    public List<Entity> getPassengers() { return List.copyOf(passengers); }
    public Entity getFirstPassenger() { return passengers.isEmpty() ? null : passengers.get(0); }
    public LivingEntity getControllingPassenger() { return null; }
    public void positionRider(Entity p) { p.setPos(x, y + getBbHeight(), z); }
    /**
     * Only the block at the feet is checked, and only plain water. Minecraft tracks fluid across
     * the whole bounding box.
     */
    public boolean isInWater() { return level.getBlockState(blockPosition()).is(Blocks.WATER); }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) { return removed; }
    public boolean isAttackable() { return true; }
    public boolean skipAttackInteraction(Entity attacker) { return false; }
    public boolean canBeHitByProjectile() { return isAlive(); }
    public ProjectileDeflection deflection(Projectile projectile) { return ProjectileDeflection.NONE; }
    public boolean isPushable() { return false; }
    public boolean isSpectator() { return false; }

    // Moves by d, stopped per axis (Y, then X, then Z) by solid full blocks.
    public void move(MoverType moverType, Vec3 d) {
        // Only solid full blocks stop movement here, and there is no stepping up ledges. Minecraft
        // collides against each block's collision shape and steps entities up by their step
        // height.
        AABB box = getBoundingBox();
        double[] b = {box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ}, m = {d.x, d.y, d.z};
        int[] lo = new int[3], hi = new int[3];
        for (int a = 0; a < 3; a++) {
            lo[a] = (int) Math.floor(Math.min(b[a], b[a] + m[a]) - 1.0E-7);
            hi[a] = (int) Math.floor(Math.max(b[a + 3], b[a + 3] + m[a]) + 1.0E-7);
        }
        List<double[]> walls = new ArrayList<>();
        for (int i = lo[0]; i <= hi[0]; i++)
            for (int j = lo[1]; j <= hi[1]; j++)
                for (int k = lo[2]; k <= hi[2]; k++)
                    if (level.getBlockState(new BlockPos(i, j, k)).isSolid()) walls.add(new double[]{i, j, k, i + 1, j + 1, k + 1});
        for (int a : new int[]{1, 0, 2}) {
            for (double[] w : walls) m[a] = clip(w, b, a, m[a]);
            b[a] += m[a];
            b[a + 3] += m[a];
        }
        horizontalCollision = m[0] != d.x || m[2] != d.z;
        onGround = m[1] != d.y && d.y < 0;
        setPos(x + m[0], y + m[1], z + m[2]);
        Vec3 v = deltaMovement;
        setDeltaMovement(m[0] != d.x ? 0 : v.x, m[1] != d.y ? 0 : v.y, m[2] != d.z ? 0 : v.z);
    }

    private static double clip(double[] w, double[] b, int a, double d) {
        int u = (a + 1) % 3, v = (a + 2) % 3;
        double e = 1.0E-7;
        if (w[u] >= b[u + 3] - e || w[u + 3] <= b[u] + e || w[v] >= b[v + 3] - e || w[v + 3] <= b[v] + e) return d;
        if (d > 0 && b[a + 3] <= w[a] + e) return Math.min(d, Math.max(0, w[a] - b[a + 3]));
        if (d < 0 && b[a] >= w[a + 3] - e) return Math.max(d, Math.min(0, w[a + 3] - b[a]));
        return d;
    }
}
