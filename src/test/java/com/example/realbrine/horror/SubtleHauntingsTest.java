/*
 * Drives a running game through each quiet haunting the mod stages: charcoal in furnaces, a block
 * missing from a cave wall, a minecart riding sound, a torch vanishing from a cave trail,
 * Herobrine peeking round a corner, a forest shelter at night and something entering a home marked
 * by a door. Each test starts from a fixed seed so the mod's random rolls fall at known ticks,
 * builds the scene with set and use, and places the player with at. It then ticks in phases where
 * the haunting must stay away and then must occur. Results are read from block states, furnace
 * slots, the level's recorded sounds and realbrine_-prefixed player tags, which mark the
 * once-per-player events.
 */
package com.example.realbrine.horror;

import static org.junit.jupiter.api.Assertions.*;

import com.example.realbrine.InGame;
import com.example.realbrine.block.ModBlocks;
import com.example.realbrine.entity.HerobrineEntity;
import java.util.function.BooleanSupplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.vehicle.minecart.Minecart;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class SubtleHauntingsTest extends InGame {
    private static BlockPos p(int x, int y, int z) { return new BlockPos(x, y, z); }

    /**
     * Adds the mod's prefix before looking up the tag, so tagged("shelter_seen") checks for
     * realbrine_shelter_seen.
     */
    private boolean tagged(String tag) { return player().entityTags().contains("realbrine_" + tag); }

    /**
     * Centres the player on the block column, so at(205, 64, 5) puts them at (205.5, 64, 5.5).
     */
    private void at(double x, double y, double z) { player().setPos(x + 0.5, y, z + 0.5); }

    /**
     * Scans a 96 by 31 by 96 box, with x and z from -48 to 47 and y from 40 to 70; matching blocks
     * outside it are not counted.
     */
    private long count(Block block) {
        long n = 0;
        for (BlockPos q : BlockPos.betweenClosed(p(-48, 40, -48), p(47, 70, 47))) if (level().getBlockState(q).is(block)) n++;
        return n;
    }

    /**
     * Places the furnace at y 64 and uses it with an empty hand before returning its block entity,
     * so every furnace built here has been clicked once.
     */
    private FurnaceBlockEntity furnace(int x, int z) {
        set(p(x, 64, z), Blocks.FURNACE);
        use(ItemStack.EMPTY, p(x, 64, z), Direction.UP);
        return (FurnaceBlockEntity) level().getBlockEntity(p(x, 64, z));
    }

    /**
     * Slot 2 is the furnace's result slot, where the charcoal is put.
     */
    private boolean empty(FurnaceBlockEntity furnace) { return furnace.getItem(2).isEmpty(); }

    /**
     * Stone goes below pos and an oak door is used on its top face, so the door's lower half lands
     * at pos and its upper half at pos.above().
     */
    private void door(BlockPos pos) {
        set(pos.below(), Blocks.STONE);
        use(new ItemStack(Items.OAK_DOOR), pos.below(), Direction.UP);
        host.tick(3);
    }

    @Test
    void charcoalAppearsInAUsedEmptyFurnaceAndIsTakenBackAfter220TicksOrWhenTheServerStops() {
        start(9); // seed 9: furnace rolls come up at ticks 4340 and 13360
        FurnaceBlockEntity furnace = furnace(20, 0);
        assertTrue(tickUntil(40_000, () -> !empty(furnace)));
        assertTrue(furnace.getItem(2).is(Items.CHARCOAL) && furnace.getItem(2).getCount() == 1);
        // Counting the tick the charcoal appears as tick 0, it is still there 219 ticks later and
        // gone at tick 220, which pins its lifetime exactly.
        host.tick(219);
        assertFalse(empty(furnace));
        host.tick(1);
        assertTrue(empty(furnace));
        assertTrue(tickUntil(40_000, () -> !empty(furnace)));
        // Stopping the server must clear the second charcoal at once, with no further ticks run.
        host.stop();
        host = null;
        assertTrue(empty(furnace));
    }

    @Test
    void charcoalSkipsFullNearAndFarFurnacesAndAClickTakesItBackSooner() {
        start(9); // seed 9: a furnace roll comes up at tick 4340
        // All four furnaces are clicked; from the origin, used and full sit 20 blocks out, near
        // sits 10 blocks out and far about 56.6 blocks out at (40, 40).
        FurnaceBlockEntity used = furnace(-20, 0), full = furnace(20, 0), near = furnace(10, 0), far = furnace(40, 40);
        // A stick in input slot 0 makes this furnace not empty, so charcoal must skip it even
        // though it sits at the same distance as used.
        full.setItem(0, new ItemStack(Items.STICK));
        assertTrue(tickUntil(40_000, () -> !empty(used)));
        assertTrue(empty(full) && empty(near) && empty(far));
        host.tick(10);
        // Clicking the furnace again through furnace(-20, 0) ten ticks after the charcoal appears
        // makes it last 100 more ticks, 110 in all rather than 220.
        furnace(-20, 0);
        host.tick(99);
        assertFalse(empty(used));
        host.tick(1);
        assertTrue(empty(used));
    }

    @Test
    void nothingHauntsNearANewHomeUntilThePlayerLeavesIt() {
        start(10); // seed 10: without the grace, charcoal would appear at tick 15140
        // Two doors mark homes, one at the origin and one 200 blocks east; the player then stands
        // beside the second, about 20 blocks from the furnace.
        door(p(0, 64, 0));
        door(p(200, 64, 0));
        at(205, 64, 5);
        FurnaceBlockEntity furnace = furnace(225, 5);
        host.tick(40_000);
        assertTrue(empty(furnace));
        // This spot is about 41 blocks from the door at (200, 64, 0), and charcoal then appears,
        // so leaving the home's surroundings ends the grace.
        at(190, 64, 40);
        assertTrue(tickUntil(40_000, () -> !empty(furnace)));
    }

    @Test
    void aMissingBlockIsSetIntoACaveWallOncePerPlayer() {
        start(7);
        // Builds 22 stone walls one block thick at odd x from -21 to 21, each 9 high (y 46 to 54)
        // and 45 long, with one-block air gaps at even x; the player at x 0.5 stands in a corridor
        // between the walls at -1 and 1.
        for (int x = -21; x <= 21; x += 2)
            for (BlockPos q : BlockPos.betweenClosed(p(x, 46, -22), p(x, 54, 22))) set(q, Blocks.STONE);
        // y 57 is above cave depth but within reach of the walls; seed 7: rolls come up on both sides of the move
        at(0, 57, 0);
        host.tick(40_000);
        assertFalse(tagged("missing_block_seen"));
        at(0, 50, 0);
        assertTrue(tickUntil(40_000, () -> tagged("missing_block_seen")));
        // The walls lie inside the y 40 to 70 band that count scans, so exactly one placed missing
        // block is seen.
        assertEquals(1, count(ModBlocks.MISSING_BLOCK));
        host.tick(60_000);
        assertEquals(1, count(ModBlocks.MISSING_BLOCK));
    }

    private boolean rode() { return level().sounds.stream().anyMatch(s -> s.sound() == SoundEvents.MINECART_RIDING); }

    @Test
    void aMinecartRidesNearAMineWithTimberAndNoCart() {
        start(12); // seed 12: minecart rolls come up in each of the three phases
        // First phase: the player stands at cave depth with a lone rail 3 blocks east and nothing
        // else.
        at(0, 50, 0);
        set(p(3, 50, 0), Blocks.RAIL);
        host.tick(40_000);
        set(p(3, 51, 1), Blocks.COBWEB);
        Minecart cart = new Minecart(EntityTypes.MINECART, level());
        cart.setPos(20, 50, 0);
        level().addFreshEntity(cart);
        host.tick(40_000);
        assertFalse(rode());
        // Third phase removes only the cart, and the same scene must now give the riding sound.
        cart.discard();
        assertTrue(tickUntil(40_000, this::rode));
    }

    private boolean torch(int x) { return level().getBlockState(p(x, 50, 0)).is(Blocks.TORCH); }

    @Test
    void anOlderTorchOfACaveTrailButNeverTheFirstGoesOnceThePlayerTurnsBack() {
        start(3); // seed 3: trail rolls come up in each of the three phases
        // Torches go on stone tops at y 50 in the order x 0, 21, 22, 23, 24, so x 0 is the first
        // and oldest and x 24 the newest.
        for (int x : new int[] {0, 21, 22, 23, 24}) {
            set(p(x, 49, 0), Blocks.STONE);
            use(new ItemStack(Items.TORCH), p(x, 49, 0), Direction.UP);
            host.tick(3);
        }
        at(35, 50, 0);
        host.tick(40_000);
        at(14, 50, 0);
        host.tick(40_000);
        // After the player has gone out to x 35 and back to x 14, the torches at 21, 22 and the
        // first one at 0 must remain; those at 23 and 24 are not checked.
        assertTrue(torch(21) && torch(22) && torch(0));
        at(0, 50, 0);
        assertTrue(tickUntil(40_000, () -> !torch(22)));
        assertTrue(torch(0) && torch(21));
    }

    private HerobrineEntity peek() {
        for (BlockPos q : BlockPos.betweenClosed(p(-11, 49, -11), p(11, 51, 11))) {
            double d = Math.hypot(q.getX(), q.getZ());
            // Stone floor at y 49 over the whole 23 by 23 square, plus a ring wall at y 50 and 51
            // on columns whose distance from the origin is strictly between 7.5 and 9; for example
            // (8, 0) at 8 and (6, 6) at about 8.49 are walled, while (5, 5) at about 7.07 is not.
            if (q.getY() == 49 || d > 7.5 && d < 9) set(q, Blocks.STONE);
        }
        // Clears y 59 to 63 so the arena is open to the sky; with no roof, no peeker appears in
        // 40,000 ticks.
        for (BlockPos q : BlockPos.betweenClosed(p(-12, 59, -12), p(12, 63, 12))) set(q, Blocks.AIR);
        at(0, 50, 0);
        assertFalse(tickUntil(40_000, () -> peeker() != null));
        // A one-block stone roof at y 59 over 25 by 25 columns turns the arena into a cave, after
        // which a peeker must appear.
        for (BlockPos q : BlockPos.betweenClosed(p(-12, 59, -12), p(12, 59, 12))) set(q, Blocks.STONE);
        assertTrue(tickUntil(40_000, () -> peeker() != null));
        // The point 1.65 above the peeker's feet is taken as its head; a dot product with the look
        // vector between 0.2 and 0.85 puts the head about 32 to 78 degrees off the line of sight,
        // so it is to one side of the view, neither centred nor behind.
        Vec3 toHead = peeker().position().add(0, 1.65, 0).subtract(player().getEyePosition()).normalize();
        double dot = player().getLookAngle().dot(toHead);
        assertTrue(dot > 0.2 && dot < 0.85);
        return peeker();
    }

    /**
     * A peeker is the first HerobrineEntity with its AI turned off; null when there is none, which
     * the wait loops in peek rely on.
     */
    private HerobrineEntity peeker() {
        return (HerobrineEntity) level().entities.stream().filter(e -> e instanceof HerobrineEntity h && h.isNoAi()).findFirst().orElse(null);
    }

    @Test
    void herobrinePeeksRoundACaveCornerAndRetreatsWhenApproached() {
        start(231); // seed 231: peek rolls come up under the open sky and under the roof
        HerobrineEntity peeker = peek();
        // Forty idle ticks show it stays while the player neither approaches nor looks at it.
        host.tick(40);
        assertTrue(peeker.isAlive());
        // Moving onto its exact position counts as approaching, and it must be gone within 13
        // ticks.
        player().setPos(peeker.position());
        assertTrue(tickUntil(13, () -> !peeker.isAlive()));
    }

    @Test
    void herobrinePeeksRoundACaveCornerAndRetreatsWhenLookedAt() {
        start(231);
        HerobrineEntity peeker = peek();
        // Turning the view straight at the head is enough on its own to make it go within 13
        // ticks.
        lookAt(player(), peeker.position().add(0, 1.65, 0));
        assertTrue(tickUntil(13, () -> !peeker.isAlive()));
    }

    /**
     * Resets the day time before each round of up to 10,000 ticks and returns true as soon as a
     * round meets done; hold(13_000, 8, seen) tries up to 80,000 ticks, and each round runs from
     * 13,000 to at most 23,000 without wrapping into the next day.
     */
    private boolean hold(long dayTime, int times, BooleanSupplier done) {
        for (int i = 0; i < times; i++) {
            level().setDayTime(dayTime);
            if (tickUntil(10_000, done)) return true;
        }
        return false;
    }

    @Test
    void aShelterStandsInAForestAtNightOncePerPlayer() {
        start(35); // seed 35: shelter rolls come up in each phase
        BooleanSupplier seen = () -> tagged("shelter_seen");
        assertFalse(hold(13_000, 8, seen));
        // Sets every column of the 96 by 96 area to forest; setBiome takes only x and z, so the
        // loop's y is unused.
        for (BlockPos q : BlockPos.betweenClosed(p(-48, 0, -48), p(47, 0, 47))) level().setBiome(q.getX(), q.getZ(), Biomes.FOREST);
        assertFalse(hold(0, 8, seen));
        assertTrue(hold(13_000, 8, seen));
        // count spans the whole area, so the shelter's 12 logs and 37 planks must all lie inside
        // it.
        assertEquals(12, count(Blocks.OAK_LOG));
        assertEquals(37, count(Blocks.OAK_PLANKS));
        // The condition is never true, so all eight night rounds run, and they must add no second
        // shelter.
        hold(13_000, 8, () -> false);
        assertEquals(12, count(Blocks.OAK_LOG));
    }

    @Test
    void somethingCameHomeOpensTheDoorTakesATorchAndTurnsTheWolves() {
        start(4); // seed 4: home rolls come up with the pup alone and after the wolf comes
        BlockPos door = p(-40, 64, -40);
        door(door);
        set(door.offset(2, 0, 0), Blocks.TORCH);
        // The pup stands 10 blocks east of the door and the adult 10 blocks south; the adult is
        // only added in the second phase.
        Wolf pup = new Wolf(EntityTypes.WOLF, level()), wolf = new Wolf(EntityTypes.WOLF, level());
        pup.setBaby(true);
        pup.setPos(-30, 64, -40);
        wolf.setPos(-40, 64, -30);
        level().addFreshEntity(pup);
        // The player waits far from the home, about 85.6 blocks from the door.
        at(20, 64, 20);
        BooleanSupplier came = () -> tagged("something_came_home");
        assertFalse(hold(13_000, 6, came));
        level().addFreshEntity(wolf);
        assertTrue(hold(13_000, 6, came));
        // Both halves must be open: the door block at y 64 and its upper half at y 65.
        assertTrue(level().getBlockState(door).getValue(DoorBlock.OPEN) && level().getBlockState(door.above()).getValue(DoorBlock.OPEN));
        // count scans the whole area, so the torch beside the door must be gone and no other torch
        // may stand anywhere in it.
        assertEquals(0, count(Blocks.TORCH));
        host.tick(1);
        // A dot product above 0.99 means the adult wolf faces the door's centre to within about 8
        // degrees one tick after the event.
        assertTrue(wolf.getLookAngle().dot(Vec3.atCenterOf(door).subtract(wolf.position()).normalize()) > 0.99);
    }
}
