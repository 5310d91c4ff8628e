/*
 * Tests the hauntings tied to the player's homes. It covers the entity tags the mod records for
 * the first base, a used bed, a fenced farm and a new base, and the grace period near a new base.
 * It also covers a bed turned around, an old base opened and a penned animal taken while the
 * player was away. Helpers build the scenery: door places an oak door on grass, bed places and
 * uses a red bed, pen fences two cows in, and trip sends the player far off and back.
 */
package com.example.realbrine.horror;

import static org.junit.jupiter.api.Assertions.*;

import com.example.realbrine.InGame;
import com.example.realbrine.entity.HerobrineEntity;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class HomeHauntingsTest extends InGame {
    /**
     * BED is where the bed's foot half goes in; its head lies one block toward +Z. FARM is the
     * centre of the pen.
     */
    private static final BlockPos BED = new BlockPos(3, 64, 3), FARM = new BlockPos(8, 64, 8);

    @Test
    void remembersFirstBaseBedFarmAndNewBase() {
        start(2);
        door(0);
        bed();
        pen();
        host.tick(800);
        door(200);
        // Each tag carries the realbrine_ prefix and a kind with block coordinates;
        // new_base_timing reads 0 right after the second door.
        for (String tag : List.of("first_base:0:64:0", "visited_bed:3:64:3", "fenced_farm:8:64:8", "new_base:200:64:0",
                "new_base_timing:0")) assertTrue(player().entityTags().contains("realbrine_" + tag), tag);
    }

    @Test
    void newBaseGraceHoldsBackHauntingsForTwoDaysNearIt() {
        start(2); // seed: the sheep roll comes up soon after the grace
        // The player stands 6.5 blocks from the new door and the sheep about 11. After 48000 ticks
        // the timing tag reads 48000 and the sheep is still there; after that it must be taken
        // within 20000.
        door(0);
        door(200);
        player().setPos(193.5, 64, 0.5);
        Sheep sheep = new Sheep(EntityTypes.SHEEP, level());
        sheep.setPos(207.5, 64, 8.5);
        level().addFreshEntity(sheep);
        host.tick(48000);
        assertTrue(player().entityTags().contains("realbrine_new_base_timing:48000"));
        assertFalse(sheep.isRemoved());
        assertTrue(tickUntil(20000, sheep::isRemoved));
    }

    @Test
    void bedIsTurnedAroundAfterTheOwnerWasAway() {
        assertTrue(bedTurnedAfterTrip(false));
        // A turned bed has its foot where the head was and faces north, the reverse of how it was
        // placed.
        assertEquals(BedPart.FOOT, level().getBlockState(BED.offset(0, 0, 1)).getValue(BedBlock.PART));
        assertEquals(Direction.NORTH, level().getBlockState(BED).getValue(BedBlock.FACING));
    }

    @Test
    void bedIsLeftAloneWhileSomeoneIsNearIt() {
        assertFalse(bedTurnedAfterTrip(true));
    }

    @Test
    void oldBaseIsOpenedLosesTorchesAndShowsHerobrine() {
        start(2); // seed: the 1-in-3 roll comes up at the first chance
        // Three torches stand 3 blocks from the old door; one or two must remain, so some but not
        // all are taken.
        BlockPos old = door(0);
        List<BlockPos> torches = List.of(old.offset(3, 0, 0), old.offset(-3, 0, 0), old.offset(0, 0, 3));
        torches.forEach(t -> set(t, Blocks.TORCH));
        host.tick(750);
        door(200);
        host.tick(1500);
        // At 40 blocks from the old door, both door halves must open within 50000 ticks. A
        // Herobrine must also be within 17 blocks horizontally, on the door's own layer, since the
        // box grows by 0 in y.
        player().setPos(40.5, 64, 0.5);
        assertTrue(tickUntil(50000, () -> level().getBlockState(old).getValue(DoorBlock.OPEN)));
        assertTrue(level().getBlockState(old.above()).getValue(DoorBlock.OPEN));
        long left = torches.stream().filter(t -> level().getBlockState(t).is(Blocks.TORCH)).count();
        assertTrue(left == 1 || left == 2, "torches left: " + left);
        assertFalse(level().getEntitiesOfClass(HerobrineEntity.class, new AABB(old).inflate(17, 0, 17)).isEmpty());
    }

    @Test
    void onePennedAnimalIsTakenLeavingItsDrops() {
        start(2); // seed: the 1-in-3 roll comes up on the first return
        door(0);
        List<Cow> cows = pen();
        // 1200 ticks at base come before the trip. Exactly one of the two cows must go, and beef
        // must lie in the farm block.
        host.tick(1200);
        trip();
        assertTrue(tickUntil(6000, () -> cows.stream().anyMatch(Cow::isRemoved)));
        assertEquals(1, cows.stream().filter(Cow::isRemoved).count());
        assertTrue(level().getEntitiesOfClass(ItemEntity.class, new AABB(FARM)).stream().anyMatch(i -> i.getItem().is(Items.BEEF)));
    }

    /**
     * Shared setup for both bed tests; returns whether the block at BED became the head half
     * within 8000 ticks of returning.
     */
    private boolean bedTurnedAfterTrip(boolean watched) {
        start(2); // seed: the 1-in-4 roll comes up on the first return
        door(0);
        bed();
        host.tick(750);
        trip();
        if (watched) {
            // A second player about 7 blocks from the bed, joined through the player list, counts
            // as someone near it.
            ServerPlayer watcher = new ServerPlayer(host.server, level(), new UUID(0, 1), "Watcher");
            watcher.setPos(3.5, 64, 10.5);
            host.server.getPlayerList().placeNewPlayer(packet -> {}, watcher);
        }
        return tickUntil(8000, () -> level().getBlockState(BED).getValue(BedBlock.PART) == BedPart.HEAD);
    }

    // Away past 96 (bed) and 128 (farm) blocks long enough, then back within reach but unseen.
    private void trip() {
        player().setPos(150.5, 64, 0.5);
        host.tick(2000);
        player().setPos(40.5, 64, 0.5);
    }

    private BlockPos door(int x) {
        // Grass goes under the spot and the player stands 2.5 blocks toward +Z before placing.
        // Three ticks let the mod see the door; the lower door block is returned.
        BlockPos ground = new BlockPos(x, 63, 0);
        player().setPos(x + 0.5, 64, 2.5);
        set(ground, Blocks.GRASS_BLOCK);
        use(new ItemStack(Items.OAK_DOOR), ground, Direction.UP);
        host.tick(3);
        return ground.above();
    }

    // Placed facing south, then used on its head half.
    private void bed() {
        use(new ItemStack(Items.RED_BED), BED.below(), Direction.UP);
        use(ItemStack.EMPTY, BED.offset(0, 0, 1), Direction.UP);
    }

    private List<Cow> pen() {
        // One fence block three blocks out on each of the four horizontal sides; both cows stand
        // at the centre.
        for (Direction side : Direction.Plane.HORIZONTAL) set(FARM.relative(side, 3), Blocks.OAK_FENCE);
        List<Cow> cows = List.of(new Cow(EntityTypes.COW, level()), new Cow(EntityTypes.COW, level()));
        for (Cow cow : cows) {
            cow.setPos(8.5, 64, 8.5);
            level().addFreshEntity(cow);
        }
        return cows;
    }
}
