/*
 * Drives single Herobrine entities through their scripted behaviours on the server level: facing
 * the player, ignoring damage, reversing projectiles, a fixed lifetime, vanishing when looked at,
 * the creeping hit and the corner peek. Each test spawns one through the spawn helper at a chosen
 * x and z on y 64, optionally configures a behaviour, then advances ticks. It then checks
 * position, removal, health, particles and sounds.
 */
package com.example.realbrine.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.example.realbrine.InGame;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class HerobrineEntityTest extends InGame {
    // The player stands at (0.5, 64, 0.5) looking toward +Z.
    private HerobrineEntity spawn(double x, double z) {
        // Creates the entity through the registered type and adds it to the level so it is ticked.
        HerobrineEntity h = ModEntityTypes.HEROBRINE.create(level());
        h.setPos(x, 64, z);
        level().addFreshEntity(h);
        return h;
    }

    @Test
    void facesThePlayerIsUnharmedReversesProjectilesAndVanishesWhenItsLifetimeEnds() {
        start(1);
        HerobrineEntity h = spawn(5.5, 0.5);
        host.tick(1);
        assertEquals(90, h.getYRot(), 0.01); // facing -X, toward the player
        // A hit of 100 is refused and health stays at 20.
        assertFalse(h.hurtServer(level(), level().damageSources().generic(), 100));
        assertEquals(20, h.getHealth());
        Projectile ball = EntityTypes.SNOWBALL.create(level());
        ball.setDeltaMovement(1, 0, 0);
        // Deflection reverses the projectile, turning an x velocity of 1 into -1.
        h.deflection(ball).deflect(ball, h, h.getRandom());
        assertEquals(-1, ball.getDeltaMovement().x);
        // Still present after 59 ticks in total and removed on tick 60, leaving portal particles
        // and a teleport sound.
        host.tick(58);
        assertFalse(h.isRemoved());
        host.tick(1);
        assertTrue(h.isRemoved());
        assertEquals(ParticleTypes.PORTAL, level().particles.get(0).type());
        assertTrue(level().sounds.stream().anyMatch(s -> s.sound() == SoundEvents.PLAYER_TELEPORT));
    }

    @Test
    void vanishesWhenLookedAtForTwoTicksOnlyAfterItsMinimumVisibleTime() {
        start(1);
        HerobrineEntity h = spawn(0.5, 5.5);
        // With this sighting setup, and the player looking at its eyes from the start, the entity
        // lasts ten ticks and is gone on the eleventh.
        h.configureSighting(100, 10);
        lookAt(player(), h.getEyePosition());
        host.tick(10);
        assertFalse(h.isRemoved());
        host.tick(1);
        assertTrue(h.isRemoved());
    }

    @Test
    void creepingPinsItAndLandsOneHit() {
        start(1);
        HerobrineEntity h = spawn(3.5, 0.5);
        // While creeping the entity is pinned: after it is moved to (9, 64, 9), 18 ticks later it
        // is back at x 3.5. The player keeps 20 health until tick 20, when a single hit takes 4
        // and the entity is removed.
        h.configureCreeping(100, 5, player().getUUID(), 20, 4);
        host.tick(1);
        h.setPos(9, 64, 9);
        host.tick(18);
        assertEquals(3.5, h.getX());
        assertEquals(20, player().getHealth());
        host.tick(1);
        assertEquals(16, player().getHealth());
        assertTrue(h.isRemoved());
    }

    @Test
    void cornerPeekSlidesBehindTheWallAndIsDiscarded() {
        start(1);
        HerobrineEntity h = spawn(3.5, 0.5);
        // After 84 ticks z is still 0.5. The entity lasts through tick 95 and is removed on tick
        // 96 at z 1.6, with no particles, unlike the lifetime vanish.
        h.configureCornerPeek(player().getUUID(), new Vec3(0, 0, 5));
        host.tick(84);
        assertEquals(0.5, h.getZ());
        host.tick(11);
        assertFalse(h.isRemoved());
        host.tick(1);
        assertTrue(h.isRemoved());
        assertEquals(1.6, h.getZ(), 1e-9);
        assertTrue(level().particles.isEmpty());
    }
}
