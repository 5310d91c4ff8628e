/*
 * Tests the boat changes that a mixin makes: a ridden oak boat in a flat water pool turns less and
 * gains more speed per steered tick, and breaks into planks and sticks when driven fast into a
 * wall.
 */
package com.example.realbrine;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.vehicle.boat.Boat;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class AlphaBoatMixinTest extends InGame {
    /**
     * Fills a 7 by 7 water pool at y 63 around the origin, then puts the boat at x 0.5 with the
     * player riding it; z sets where it starts along the pool.
     */
    private Boat riddenBoatInWater(double z) {
        for (int x = -3; x <= 3; x++) for (int dz = -3; dz <= 3; dz++) set(new BlockPos(x, 63, dz), Blocks.WATER);
        Boat boat = EntityTypes.OAK_BOAT.create(level());
        boat.setPos(0.5, 63.75, z);
        level().addFreshEntity(boat);
        player().startRiding(boat);
        return boat;
    }

    @Test
    void steeredBoatTurnsLessAndSpeedsUp() {
        start(1);
        Boat boat = riddenBoatInWater(0.5);
        // Holds right and forward together for a single tick.
        boat.setInput(false, true, true, false);
        host.tick(1);
        // Without the mixin this tick turns it 1 degree and gives it speed 0.04.
        assertEquals(0.58, boat.getYRot(), 1e-4);
        assertEquals(0.0422, boat.getDeltaMovement().horizontalDistance(), 1e-6);
    }

    @Test
    void boatHittingAWallFastBreaksIntoPlanksAndSticks() {
        start(1);
        Boat boat = riddenBoatInWater(1.3);
        // A stone wall two blocks high at z 2 stands 0.7 blocks in front of a boat starting at z
        // 1.3.
        for (int y = 63; y < 65; y++) for (int x = -3; x <= 3; x++) set(new BlockPos(x, y, 2), Blocks.STONE);
        // At 0.2 per tick the boat reaches the wall but survives, so a slow hit must not break it.
        boat.setDeltaMovement(0, 0, 0.2);
        host.tick(1);
        assertTrue(boat.horizontalCollision && !boat.isRemoved());
        // At 0.5 per tick the same wall hit is fast enough to break the boat and unseat the
        // player.
        boat.setDeltaMovement(0, 0, 0.5);
        host.tick(1);
        assertTrue(boat.isRemoved());
        assertFalse(player().isPassenger());
        // The drops are compared in order as count and item id: three planks first, then two
        // sticks.
        assertEquals(List.of("3 minecraft:oak_planks", "2 minecraft:stick"), level().getEntitiesOfClass(ItemEntity.class,
            boat.getBoundingBox().inflate(1)).stream().map(i -> i.getItem().toString()).toList());
    }
}
