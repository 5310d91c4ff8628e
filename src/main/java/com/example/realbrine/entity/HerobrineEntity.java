/*
 * A mob that cannot be harmed, appears for a limited time, turns to face a watching player, and
 * vanishes with portal particles and a teleport sound. A configure method picks one of three
 * server-side behaviors, held in shared fields that configureSighting resets. A plain sighting
 * vanishes when its lifetime ends or once the watcher keeps looking at it. A creeping sighting is
 * pinned to its spawn point and can strike its target once. A corner peek runs with AI off and
 * slides away before removal. Each server tick checks the corner peek first, then the lifetime,
 * then the creeping strike, then the look test.
 */
package com.example.realbrine.entity;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileDeflection;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class HerobrineEntity extends PathfinderMob {
    public static final int DEFAULT_LIFETIME_TICKS = 60;
    private static final int DEFAULT_MIN_VISIBLE_TICKS = 6;
    /**
     * Number of consecutive server ticks the watcher must look at it before it vanishes.
     */
    private static final int LOOK_CONFIRM_TICKS = 2;
    /**
     * Minimum cosine between the watcher's view direction and the direction to this entity's eyes;
     * 0.60 is roughly a 53-degree cone around the centre of view.
     */
    private static final double LOOK_DOT_THRESHOLD = 0.60;

    private int lifetimeTicks = DEFAULT_LIFETIME_TICKS;
    private int minimumVisibleTicks = DEFAULT_MIN_VISIBLE_TICKS;
    /**
     * Server ticks counted since the last configure call; compared with the minimum visible time,
     * the strike tick and the corner retreat delay.
     */
    private int existedTicks;
    private int lookedAtTicks;
    private boolean creepingAnchored;
    private Vec3 creepingAnchor;
    private UUID creepingTargetId;
    /**
     * Integer.MAX_VALUE means no strike is scheduled, because existedTicks never reaches it.
     */
    private int creepingAttackTick = Integer.MAX_VALUE;
    private float creepingAttackDamage;
    private boolean cornerPeeking;
    private boolean cornerRetreating;
    private int cornerRetreatAge;
    /**
     * cornerStart plus cornerBehindWall is where the corner slide ends.
     */
    private Vec3 cornerStart;
    private Vec3 cornerBehindWall;

    // Herobrine's stored diamonds; grows by one with each stored diamond
    private ItemStack stolenDiamond = ItemStack.EMPTY;

    /**
     * An empty stack is replaced by a new single-diamond stack rather than grown in place.
     */
    public void storeStolenDiamond() {
        if (stolenDiamond.isEmpty()) {
            stolenDiamond = new ItemStack(Items.DIAMOND);
        } else {
            stolenDiamond.grow(1);
        }
    }

    public HerobrineEntity(final Level level) {
        this(ModEntityTypes.HEROBRINE, level);
    }

    public HerobrineEntity(final EntityType<? extends HerobrineEntity> entityType, final Level level) {
        super(entityType, level);
    }

    /**
     * The 512-block follow range matches the player search radius in findWatchingTarget; knockback
     * resistance 1.0 cancels all knockback.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes()
            .add(Attributes.MAX_HEALTH, 20.0D)
            .add(Attributes.MOVEMENT_SPEED, 0.15D)
            .add(Attributes.FOLLOW_RANGE, 512.0D)
            .add(Attributes.KNOCKBACK_RESISTANCE, 1.0D);
    }

    @Override
    protected void registerGoals() {
        // Priority 0 keeps it afloat ahead of fleeing. Goal 1 flees players within 7 blocks, but
        // creeping pins its position every tick, and a corner peek turns AI off.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new AvoidEntityGoal<>(this, Player.class, 7.0F, 1.0D, 1.0D));
    }

    /**
     * Clamps and resets every mode field, so calling it alone selects a plain sighting. For
     * example, (10, 50) gives a lifetime of 20 and a minimum visible time of 19.
     */
    public void configureSighting(final int lifetimeTicks, final int minimumVisibleTicks) {
        this.lifetimeTicks = Math.max(20, lifetimeTicks);
        this.minimumVisibleTicks = Math.max(0, Math.min(minimumVisibleTicks, this.lifetimeTicks - 1));
        this.existedTicks = 0;
        this.lookedAtTicks = 0;
        this.creepingAnchored = false;
        this.creepingAnchor = null;
        this.creepingTargetId = null;
        this.creepingAttackTick = Integer.MAX_VALUE;
        this.creepingAttackDamage = 0.0F;
        this.cornerPeeking = false;
        this.cornerRetreating = false;
        this.cornerRetreatAge = 0;
        this.cornerStart = null;
        this.cornerBehindWall = null;
    }

    /**
     * The sighting values are set, but the peek branch in tick returns before the lifetime, strike
     * and look checks. Unless the retreat is started early, the slide therefore ends the peek near
     * tick 96. Only the direction of retreat is used, scaled to 1.1 blocks.
     */
    public void configureCornerPeek(final UUID targetId, final Vec3 retreat) {
        this.configureSighting(110, 100);
        this.creepingTargetId = targetId;
        this.cornerPeeking = true;
        this.cornerStart = this.position();
        this.cornerBehindWall = retreat.normalize().scale(1.1D);
        this.setNoAi(true);
    }

    /**
     * Starts the slide on the next server tick instead of at tick 85; it has no effect outside a
     * peek.
     */
    public void beginCornerRetreat() {
        if (this.cornerPeeking) {
            this.cornerRetreating = true;
        }
    }

    public void configureCreeping(
        final int lifetimeTicks,
        final int minimumVisibleTicks,
        final UUID targetId,
        final int attackAfterTicks,
        final float attackDamage
    ) {
        this.configureSighting(lifetimeTicks, minimumVisibleTicks);
        this.creepingAnchored = true;
        this.creepingAnchor = this.position();
        this.creepingTargetId = targetId;
        // Uses the unclamped argument: minimumVisibleTicks 6 and attackAfterTicks 3 schedule the
        // strike at tick 7. Non-positive damage schedules no strike.
        this.creepingAttackTick = attackDamage > 0.0F
            ? Math.max(minimumVisibleTicks + 1, attackAfterTicks)
            : Integer.MAX_VALUE;
        this.creepingAttackDamage = Math.max(0.0F, attackDamage);
    }

    @Override
    public void tick() {
        super.tick();
        // Stops navigation, clears velocity and resets the position every tick, so neither goals
        // nor physics can move it off the anchor.
        if (!this.level().isClientSide() && this.creepingAnchored && this.creepingAnchor != null) {
            this.getNavigation().stop();
            this.setDeltaMovement(Vec3.ZERO);
            this.setPos(this.creepingAnchor.x, this.creepingAnchor.y, this.creepingAnchor.z);
        }

        // Facing is applied on both sides; everything after the client check changes state only on
        // the server.
        final Player player = this.findWatchingTarget();
        if (player != null && player.isAlive() && !player.isSpectator()) {
            this.facePlayerImmediately(player);
        }

        if (this.level().isClientSide()) {
            return;
        }

        this.existedTicks++;

        if (this.cornerPeeking) {
            if (!this.cornerRetreating && this.existedTicks >= 85) {
                this.cornerRetreating = true;
            }
            if (this.cornerRetreating) {
                // Smoothstep easing over 12 ticks: age 3 gives t 0.25 and eased 0.15625, and age 6
                // gives 0.5. The entity is discarded at age 12 without particles or sound.
                final double t = Math.min(1.0D, ++this.cornerRetreatAge / 12.0D);
                final double eased = t * t * (3.0D - 2.0D * t);
                final Vec3 next = this.cornerStart.add(this.cornerBehindWall.scale(eased));
                this.setPos(next.x, next.y, next.z);
                if (t >= 1.0D) {
                    this.discard();
                }
            }
            return;
        }

        // With a lifetime of 60, it vanishes on the tick where existedTicks reaches 60. A strike
        // is scheduled at tick 60 or later never happens.
        this.lifetimeTicks--;
        if (this.lifetimeTicks <= 0) {
            this.vanishWithTeleportEffect();
            return;
        }

        if (this.creepingAttackDamage > 0.0F
            && this.existedTicks >= this.creepingAttackTick
            && this.level() instanceof final ServerLevel serverLevel) {
            final Player attackTarget = this.findWatchingTarget();
            // 400 is 20 blocks squared. It vanishes after the strike tick whether or not the hit
            // landed.
            if (attackTarget != null && attackTarget.isAlive() && !attackTarget.isSpectator() && this.distanceToSqr(attackTarget) <= 400.0D) {
                attackTarget.hurtServer(
                    serverLevel,
                    serverLevel.damageSources().mobAttack(this),
                    this.creepingAttackDamage
                );
            }
            this.vanishWithTeleportEffect();
            return;
        }

        if (player == null || !player.isAlive() || player.isSpectator()) {
            return;
        }

        // The look test only starts once the minimum visible time has passed.
        if (this.existedTicks < this.minimumVisibleTicks) {
            return;
        }

        if (this.isClearlyLookedAtBy(player)) {
            this.lookedAtTicks++;
            if (this.lookedAtTicks >= LOOK_CONFIRM_TICKS) {
                this.vanishWithTeleportEffect();
            }
        } else {
            // Any tick without a clear look resets the count, so the looked-at ticks must be
            // consecutive.
            this.lookedAtTicks = 0;
        }
    }

    /**
     * Prefers the stored target if that player is online in this same level. Otherwise it returns
     * the nearest player within 512 blocks, or null. On the client the level is not a ServerLevel,
     * so it always falls back to the nearest player.
     */
    private Player findWatchingTarget() {
        if (this.creepingTargetId != null && this.level() instanceof final ServerLevel serverLevel) {
            final Player target = serverLevel.getServer().getPlayerList().getPlayer(this.creepingTargetId);
            if (target != null && target.level() == serverLevel) {
                return target;
            }
        }
        return this.level().getNearestPlayer(this, 512.0D);
    }

    private void facePlayerImmediately(final Player player) {
        final Vec3 delta = player.getEyePosition().subtract(this.getEyePosition());
        final double horizontal = Math.sqrt(delta.x * delta.x + delta.z * delta.z);
        // When the eyes coincide there is no direction to face, so rotation is left unchanged.
        if (horizontal < 1.0E-5D && Math.abs(delta.y) < 1.0E-5D) {
            return;
        }
        // Subtracting 90 maps the atan2 angle to yaw, where 0 faces +Z.
        final float yaw = (float)(Mth.atan2(delta.z, delta.x) * Mth.RAD_TO_DEG) - 90.0F;
        // Negated because positive pitch looks down; the clamp keeps the head tilt within 20
        // degrees either way.
        final float pitch = (float)-(Mth.atan2(delta.y, horizontal) * Mth.RAD_TO_DEG);
        final float clampedPitch = Mth.clamp(pitch, -20.0F, 20.0F);
        this.setYRot(yaw);
        this.setYHeadRot(yaw);
        this.setYBodyRot(yaw);
        this.setXRot(clampedPitch);
        // Setting the previous-tick rotations equal to the new ones stops interpolation from
        // sweeping in from the old angle, so the turn snaps at once.
        this.yRotO = yaw;
        this.xRotO = clampedPitch;
        this.yHeadRotO = yaw;
        this.yBodyRotO = yaw;
    }

    private boolean isClearlyLookedAtBy(final Player player) {
        final Vec3 fromPlayer = player.getEyePosition();
        final Vec3 toHerobrine = this.getEyePosition().subtract(fromPlayer);
        final double distance = toHerobrine.length();
        // Eyes closer than 0.001 count as looked at, which also avoids dividing by a near-zero
        // length.
        if (distance < 0.001D) {
            return true;
        }

        final Vec3 direction = toHerobrine.scale(1.0D / distance);
        // Looking straight at it gives a dot of 1, and looking 90 degrees away gives 0. A wall
        // between them also fails the test through hasLineOfSight.
        final double dot = player.getViewVector(1.0F).normalize().dot(direction);
        return dot >= LOOK_DOT_THRESHOLD && player.hasLineOfSight(this);
    }

    public void vanishNow() {
        // The isRemoved guard keeps repeated calls from replaying the particles and sound.
        if (!this.isRemoved()) {
            this.vanishWithTeleportEffect();
        }
    }

    private void vanishWithTeleportEffect() {
        if (this.level() instanceof final ServerLevel serverLevel) {
            // 32 portal particles are spread around mid-body, 0.9 above the feet. A null player in
            // playSound lets every nearby player hear it.
            serverLevel.sendParticles(
                ParticleTypes.PORTAL,
                this.getX(),
                this.getY() + 0.9D,
                this.getZ(),
                32,
                0.42D,
                0.86D,
                0.42D,
                0.18D
            );
            serverLevel.playSound(
                null,
                this.getX(),
                this.getY(),
                this.getZ(),
                SoundEvents.PLAYER_TELEPORT,
                SoundSource.PLAYERS,
                1.0F,
                1.0F
            );
        }
        // discard runs on both sides, even where no effects were sent.
        this.discard();
    }

    /**
     * It cannot be attacked, hurt by any source, given effects, or pushed.
     */
    @Override
    public boolean isAttackable() {
        return false;
    }

    @Override
    public boolean hurtServer(final ServerLevel serverLevel, final DamageSource source, final float damage) {
        return false;
    }

    @Override
    public boolean isInvulnerableTo(final ServerLevel serverLevel, final DamageSource source) {
        return true;
    }

    @Override
    public boolean canBeAffected(final MobEffectInstance effect) {
        return false;
    }

    @Override
    public boolean skipAttackInteraction(final Entity attacker) {
        return true;
    }

    /**
     * Projectiles still hit it, but the REVERSE deflection sends them back instead of dealing
     * damage.
     */
    @Override
    public boolean canBeHitByProjectile() {
        return true;
    }

    @Override
    public ProjectileDeflection deflection(final Projectile projectile) {
        return ProjectileDeflection.REVERSE;
    }

    @Override
    public boolean isPushable() {
        return false;
    }
}
