/*
 * Tests intrusions that happen while the player mines or is away: an apparition behind struck
 * diamond ore that takes the diamond, item theft, step and spin payloads, a sideways glimpse, a
 * TNT trap by the home door and a held torch going out. Most checks depend on the seed: start is
 * given one under which a rare roll succeeds within the ticks allowed. Results are read from
 * Herobrines near the player, from payloads the client connection received and from player entity
 * tags.
 */
package com.example.realbrine.horror;

import static org.junit.jupiter.api.Assertions.*;

import com.example.realbrine.InGame;
import com.example.realbrine.client.ClientIntrusions;
import com.example.realbrine.entity.HerobrineEntity;
import com.example.realbrine.network.IntrusionPayload;
import java.util.List;
import net.minecraft.core.*;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket.Action;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

class HorrorIntrusionsTest extends InGame {
    /**
     * Five blocks along +Z from the player's starting block.
     */
    private static final BlockPos ORE = new BlockPos(0, 64, 5);

    private List<HerobrineEntity> herobrines() {
        // Herobrines within 20 blocks of the player's block in every direction.
        return level().getEntitiesOfClass(HerobrineEntity.class, new AABB(player().blockPosition()).inflate(20));
    }

    private List<CustomPacketPayload> received() {
        return host.minecraft.getConnection().receivedPayloads;
    }

    // Hits the ore up to 300 times (put back first, as creative breaks it); true once an apparition shows.
    private boolean hitUntilApparition() {
        // The loop stops as soon as one appears, so true means it came within 300 hits.
        for (int i = 0; i < 300 && herobrines().isEmpty(); i++) {
            set(ORE, Blocks.DIAMOND_ORE);
            player().gameMode.handleBlockBreakAction(ORE, Action.START_DESTROY_BLOCK, Direction.NORTH);
        }
        return !herobrines().isEmpty();
    }

    @Test
    void noApparitionBeforeTick750NorForACreativePlayer() {
        start(1);
        // At tick 749 even 300 hits bring nothing, and from tick 750 a creative player still gets
        // nothing.
        host.tick(749);
        assertFalse(hitUntilApparition());
        host.tick(1);
        player().setGameMode(GameType.CREATIVE);
        assertFalse(hitUntilApparition());
    }

    @Test
    void apparitionBehindHitDiamondOreTakesTheFreshDiamond() {
        start(1);
        host.tick(750);
        assertTrue(hitUntilApparition());
        // The apparition stands one block past the ore toward +Z, on the far side from the player.
        assertEquals(ORE.relative(Direction.SOUTH), herobrines().get(0).blockPosition());
        // Finishing the break and ticking leaves no item within 2 blocks of the ore, and the tag
        // counts one stolen diamond.
        player().gameMode.handleBlockBreakAction(ORE, Action.STOP_DESTROY_BLOCK, Direction.NORTH);
        host.tick(1);
        assertTrue(level().getEntitiesOfClass(ItemEntity.class, new AABB(ORE).inflate(2)).isEmpty());
        assertTrue(player().entityTags().contains("realbrine_stolen_diamonds:1"));
    }

    @Test
    void longPlayBringsItemTheftStepSpinAndASideGlimpse() {
        // Seed under which all four come up within 40,000 ticks (the last, the glimpse, at 38,545).
        start(28);
        player().getInventory().setItem(3, new ItemStack(Items.DIRT, 9));
        // A single-element array lets the lambda set the flag, and once set it stays set across
        // later ticks.
        boolean[] glimpse = {false};
        assertTrue(tickUntil(40_000, () -> {
            for (HerobrineEntity h : herobrines()) {
                Vec3 d = h.position().subtract(player().position());
                // A glimpse is a Herobrine over 10 blocks away whose direction has a dot product
                // with the look vector between 0.25 and 0.65, which puts it off to the side rather
                // than straight ahead.
                glimpse[0] |= d.length() > 10 && Math.abs(d.normalize().dot(player().getLookAngle()) - 0.45) < 0.2;
            }
            // Theft shows as fewer than 9 dirt in slot 3. Step and spin must arrive as payloads
            // with the exact values 4 and 16.
            return glimpse[0] && player().getInventory().getItem(3).getCount() < 9
                    && received().containsAll(List.of(new IntrusionPayload(IntrusionPayload.STEP, 4), new IntrusionPayload(IntrusionPayload.SPIN, 16)));
        }));
    }

    // Seed under which a trap roll succeeds within 40,000 ticks (at tick 34,366).
    private boolean doorTrapped(double x) {
        start(29);
        BlockPos door = new BlockPos(5, 64, 5), plate = door.relative(Direction.SOUTH); // the door faces south, as the player
        use(new ItemStack(Items.OAK_DOOR), door.below(), Direction.UP);
        player().setPos(x, 64, x);
        // A trap is TNT two blocks below the plate spot with an oak or stone plate on it. At 45.5
        // the player is about 57 blocks from the door, and at 30.5 about 36, so the two tests fall
        // on either side of 50.
        return tickUntil(40_000, () -> level().getBlockState(plate.below(2)).is(Blocks.TNT))
                && (level().getBlockState(plate).is(Blocks.OAK_PRESSURE_PLATE) || level().getBlockState(plate).is(Blocks.STONE_PRESSURE_PLATE));
    }

    @Test
    void doorTrapLaysTntUnderAPlateBesideTheHomeDoorWhileThePlayerIsAway() {
        assertTrue(doorTrapped(45.5));
    }

    @Test
    void noDoorTrapWhileThePlayerIsWithin50Blocks() {
        assertFalse(doorTrapped(30.5));
    }

    // The seed is one under which the first torch check (3,600 ticks after waking) rolls its 1 in 16.
    private boolean torchGoesOut(long seed, long dayTime, int x) {
        start(seed);
        if (x != 0) { // first base at home, then a new one far away, whose grace has begun
            use(new ItemStack(Items.OAK_DOOR), new BlockPos(5, 63, 5), Direction.UP);
            host.tick(2);
            set(new BlockPos(x, 63, 5), Blocks.GRASS_BLOCK);
            use(new ItemStack(Items.OAK_DOOR), new BlockPos(x, 63, 5), Direction.UP);
        }
        // Standing at y 50, 14 below the ground level used elsewhere, with a torch in hand. 4400
        // ticks cover the first check at 3600.
        level().setDayTime(dayTime);
        player().setPos(x + 0.5, 50, 5.5);
        player().setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.TORCH));
        host.tick(4_400);
        // Both a payload of kind 3 and the client's extinguished flag are needed.
        return received().stream().anyMatch(p -> p instanceof IntrusionPayload i && i.kind() == 3) && ClientIntrusions.isTorchExtinguished();
    }

    @Test
    void heldTorchGoesOutUndergroundAtNight() {
        assertTrue(torchGoesOut(14, 14_000, 0));
    }

    @Test
    void heldTorchStaysLitByDayOrInANewBaseGrace() {
        // Day time 1000 keeps the torch lit under the same seed that puts it out at 14000.
        assertFalse(torchGoesOut(14, 1_000, 0));
        host.stop();
        // Seed 5 rolls the torch at the new base if the grace did not hold the intrusions back.
        assertFalse(torchGoesOut(5, 14_000, 205));
    }
}
