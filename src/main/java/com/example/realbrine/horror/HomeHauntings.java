/*
 * Per-player haunting state is kept in a map and mirrored into player entity tags, so remembered
 * positions and the new-base grace count survive a restart while timers and away counters do not.
 * A bed click near the home door records the bed. The overworld end-of-level tick learns the first
 * door, spots a new base far from it and counts grace time there. At most every 100 ticks per
 * awake player it updates visit counters, then tries the bed, old-base and farm events. Each event
 * needs an earlier absence, a scheduled time, and the player within a ring around the target with
 * nobody closer, then rolls a chance.
 */
package com.example.realbrine.horror;

import com.example.realbrine.entity.HerobrineChickenEntity;
import com.example.realbrine.entity.HerobrineCowEntity;
import com.example.realbrine.entity.HerobrineEntity;
import com.example.realbrine.entity.HerobrinePigEntity;
import com.example.realbrine.entity.HerobrineSheepEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Remembers a player's first base, bed, fenced farm and any later base, and haunts them
 * while the player is away: turning the bed around, opening the old base's door, removing
 * torches there with a brief sighting, and taking one penned animal that leaves its drops.
 */
public final class HomeHauntings {
    /**
     * Each prefix ends in a colon, so the new-base prefix never matches the timing prefix even
     * though one name starts with the other; values follow as "x:y:z" or, for the timing tag, a
     * plain tick count.
     */
    private static final String FIRST_DOOR_TAG = "realbrine_first_base:";
    private static final String BED_TAG = "realbrine_visited_bed:";
    private static final String FARM_TAG = "realbrine_fenced_farm:";
    private static final String NEW_DOOR_TAG = "realbrine_new_base:";
    private static final String GRACE_TAG = "realbrine_new_base_timing:";
    /**
     * 48,000 ticks is two in-game days, counted only while the player stays within 32 blocks of
     * the new door.
     */
    private static final int NEW_HOME_GRACE_TICKS = 48_000;
    /**
     * Keyed by player UUID and filled lazily by memory(); the only removal is the clear when the
     * server stops.
     */
    private static final Map<UUID, Memory> MEMORIES = new HashMap<>();

    private HomeHauntings() {
    }

    /**
     * Registers the tick, server-stop and block-use hooks; each call registers them again, so it
     * belongs in one-time mod setup.
     */
    public static void initialize() {
        ServerTickEvents.END_LEVEL_TICK.register(HomeHauntings::tick);
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> MEMORIES.clear());
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            if (!(world instanceof ServerLevel level)
                    || !(player instanceof ServerPlayer owner)
                    || !level.dimension().equals(Level.OVERWORLD)) {
                return InteractionResult.PASS;
            }
            BlockPos clicked = hit.getBlockPos();
            // Skips clicks in chunks that are not loaded, so reading the block state never loads
            // terrain.
            if (!level.hasChunkAt(clicked)) {
                return InteractionResult.PASS;
            }
            BlockState bed = level.getBlockState(clicked);
            BlockPos door = HorrorDirector.homeDoor(owner);
            // 1024 is 32 squared, so only a bed within 32 blocks of the current home door is
            // remembered; with no home door nothing is stored.
            if (!(bed.getBlock() instanceof BedBlock) || door == null
                    || clicked.distSqr(door) > 1024) {
                return InteractionResult.PASS;
            }
            // Always remember the foot half, whichever half was clicked; the click itself passes on.
            BlockPos foot = bed.getValue(BedBlock.PART) == BedPart.HEAD
                    ? clicked.relative(bed.getValue(BedBlock.FACING).getOpposite())
                    : clicked;
            // A later bed click replaces the stored bed and its tag, so the most recent qualifying
            // bed wins.
            Memory memory = memory(owner);
            memory.bedFoot = foot.immutable();
            savePos(owner, BED_TAG, memory.bedFoot);
            return InteractionResult.PASS;
        });
    }

    /**
     * Used by the tick to hold back bed and farm events while the player is settling into a new
     * base; it is false whenever no memory, no new base, a full count or distance over 32 blocks
     * applies.
     */
    static boolean isNewHomeGrace(ServerPlayer player) {
        Memory memory = MEMORIES.get(player.getUUID());
        return memory != null && memory.newDoor != null
                && memory.newHomeTicks < NEW_HOME_GRACE_TICKS
                && near(player, memory.newDoor, 32);
    }

    /**
     * The first access loads positions from tags (null when absent or unparseable) and the grace
     * count (0 when absent); away counters, flags and schedules start at zero.
     */
    private static Memory memory(ServerPlayer player) {
        return MEMORIES.computeIfAbsent(player.getUUID(), ignored -> {
            Memory loaded = new Memory();
            loaded.firstDoor = readPos(player, FIRST_DOOR_TAG);
            loaded.bedFoot = readPos(player, BED_TAG);
            loaded.farm = readPos(player, FARM_TAG);
            loaded.newDoor = readPos(player, NEW_DOOR_TAG);
            loaded.newHomeTicks = readCount(player, GRACE_TAG);
            return loaded;
        });
    }

    private static void tick(ServerLevel level) {
        if (!level.dimension().equals(Level.OVERWORLD)) {
            return;
        }
        // Game time drives all schedule fields, so they compare against the same clock across
        // players.
        long now = level.getGameTime();
        for (ServerPlayer player : level.players()) {
            if (!player.isAlive() || player.isSpectator()) {
                continue;
            }
            Memory memory = memory(player);
            BlockPos door = HorrorDirector.homeDoor(player);
            // The first door is set once, only when its chunk is loaded, and nothing here ever
            // replaces it.
            if (door != null && memory.firstDoor == null && loaded(level, door)) {
                memory.firstDoor = door.immutable();
                savePos(player, FIRST_DOOR_TAG, door);
            }
            // 36,864 is 192 squared: a home door more than 192 blocks from the first door counts
            // as a new base.
            if (memory.firstDoor != null && door != null
                    && door.distSqr(memory.firstDoor) > 36_864) {
                // 2,304 is 48 squared, so a door within 48 blocks of the known new base keeps its
                // grace progress; a farther one restarts the count at 0.
                if (memory.newDoor == null || door.distSqr(memory.newDoor) > 2304) {
                    memory.newDoor = door.immutable();
                    memory.newHomeTicks = 0;
                    savePos(player, NEW_DOOR_TAG, door);
                    saveCount(player, GRACE_TAG, 0);
                }
                // Grace time at a new base only runs while the player stays near its door.
                if (near(player, door, 32) && memory.newHomeTicks < NEW_HOME_GRACE_TICKS) {
                    memory.newHomeTicks++;
                    // The tag is rewritten only every 200 counted ticks or at the cap, so after a
                    // restart up to 199 counted ticks can be lost.
                    if (memory.newHomeTicks % 200 == 0
                            || memory.newHomeTicks == NEW_HOME_GRACE_TICKS) {
                        saveCount(player, GRACE_TAG, memory.newHomeTicks);
                    }
                }
            }
            // nextScan starts at 0, so the first awake tick scans at once; after that each player
            // is handled at most once per 100 game ticks.
            if (!HorrorDirector.isAwake(player) || now < memory.nextScan) {
                continue;
            }
            memory.nextScan = now + 100;
            trackVisits(level, player, memory, now);
            // Grace is read once per scan; the old-base event still runs during grace because it
            // concerns the first base.
            boolean inNewHomeGrace = isNewHomeGrace(player);
            if (!inNewHomeGrace) {
                tryBed(level, player, memory, now);
            }
            tryOldBase(level, player, memory, now);
            if (!inNewHomeGrace) {
                tryFarm(level, player, memory, now);
            }
        }
    }

    /**
     * Called once per scan, so each away step adds 100 ticks. A counter capped at 1800 means at
     * least 18 scans spent beyond the radius. Coming near before the cap neither resets the
     * counter nor arms a return.
     */
    private static void trackVisits(
            ServerLevel level,
            ServerPlayer player,
            Memory memory,
            long now
    ) {
        BlockPos home = HorrorDirector.homeDoor(player);
        if (memory.bedFoot != null) {
            if (!near(player, memory.bedFoot, 96)) {
                memory.bedAwayTicks = Math.min(1800, memory.bedAwayTicks + 100);
                // A zero nextBedEvent marks it unscheduled, so the 3,600–7,200 tick delay is set
                // only once. Once tryBed fires it stores a later time, so this line does not
                // reschedule.
                if (memory.bedAwayTicks >= 1800 && memory.nextBedEvent == 0L) {
                    memory.nextBedEvent =
                            now + 3600L + player.getRandom().nextInt(3601);
                }
            } else if (memory.bedAwayTicks >= 1800) {
                // Coming back within 96 blocks after a full absence arms the bed event for tryBed.
                memory.bedReturnReady = true;
            }
        }
        // Time away from the old base counts only after a new base exists. The 1200 cap is 12
        // scans beyond 112 blocks, and there is no return flag here.
        if (memory.firstDoor != null && memory.newDoor != null) {
            if (!near(player, memory.firstDoor, 112)) {
                memory.oldBaseAwayTicks = Math.min(1200, memory.oldBaseAwayTicks + 100);
            }
        }
        if (memory.farm != null) {
            if (!near(player, memory.farm, 128)) {
                memory.farmAwayTicks = Math.min(1800, memory.farmAwayTicks + 100);
                // Same pattern as the bed, with a 128-block radius and a 2,400–4,800 tick delay.
                if (memory.farmAwayTicks >= 1800 && memory.nextFarmEvent == 0L) {
                    memory.nextFarmEvent =
                            now + 2400L + player.getRandom().nextInt(2401);
                }
            } else if (memory.farmAwayTicks >= 1800) {
                memory.farmReturnReady = true;
            }
        }
        // Pen discovery runs only within 32 blocks of the home door and at most every 400 ticks.
        if (home == null || !near(player, home, 32) || now < memory.nextFarmFind) {
            return;
        }
        memory.nextFarmFind = now + 400L;
        // The box reaches 36 blocks sideways and 9 up or down from the door block. The filter then
        // keeps adult, unnamed, vanilla-type farm animals within 36 blocks (1296 = 36 squared) of
        // the door.
        List<Animal> candidates = level.getEntitiesOfClass(
                Animal.class,
                new AABB(home).inflate(36.0, 9.0, 36.0),
                candidate -> isFarmType(candidate)
                        && !candidate.isBaby()
                        && !candidate.hasCustomName()
                        && candidate.blockPosition().distSqr(home) < 1296.0
        );
        for (Animal candidate : candidates) {
            if (isInPen(level, candidate.blockPosition())) {
                // 16 is 4 squared: animals shuffling inside the same pen do not rewrite the farm
                // tag each time. The first penned candidate ends the search, and with none the old
                // farm stays.
                if (memory.farm == null
                        || memory.farm.distSqr(candidate.blockPosition()) > 16) {
                    memory.farm = candidate.blockPosition().immutable();
                    savePos(player, FARM_TAG, memory.farm);
                }
                return;
            }
        }
    }

    /**
     * Fires only when the player is between 25 and 90 blocks from the bed, after the scheduled
     * time and a completed absence. Passing the checks uses up the chance whether or not the bed
     * turns, with the next one 24,000–48,000 ticks away.
     */
    private static void tryBed(
            ServerLevel level,
            ServerPlayer player,
            Memory memory,
            long now
    ) {
        if (!memory.bedReturnReady || memory.bedFoot == null
                || now < memory.nextBedEvent
                || !near(player, memory.bedFoot, 90)
                || near(player, memory.bedFoot, 25)
                || !loaded(level, memory.bedFoot)) {
            return;
        }
        memory.bedReturnReady = false;
        memory.bedAwayTicks = 0;
        memory.nextBedEvent =
                now + 24_000L + player.getRandom().nextInt(24001);
        // Turn the bed only sometimes, and only while nobody is close enough to watch.
        if (player.getRandom().nextInt(4) == 0
                && !anyoneNear(level, memory.bedFoot, 23)) {
            turnBed(level, memory.bedFoot);
        }
    }

    /**
     * Acts only on an intact, unoccupied two-block bed whose halves share one block type and
     * facing; anything else is left as is. Example: foot at (0,64,0) facing north has its head at
     * (0,64,-1). Afterwards (0,64,-1) is the foot and (0,64,0) the head, both facing south.
     */
    private static void turnBed(ServerLevel level, BlockPos foot) {
        BlockState oldFoot = level.getBlockState(foot);
        if (!(oldFoot.getBlock() instanceof BedBlock)
                || oldFoot.getValue(BedBlock.PART) != BedPart.FOOT) {
            return;
        }
        Direction oldFacing = oldFoot.getValue(BedBlock.FACING);
        BlockPos head = foot.relative(oldFacing);
        if (!loaded(level, head)) {
            return;
        }
        BlockState oldHead = level.getBlockState(head);
        if (!oldHead.is(oldFoot.getBlock())
                || oldHead.getValue(BedBlock.PART) != BedPart.HEAD
                || oldHead.getValue(BedBlock.FACING) != oldFacing
                || oldHead.getValue(BedBlock.OCCUPIED)) {
            return;
        }
        Direction reversed = oldFacing.getOpposite();
        // Swap the two halves so the bed faces the opposite way in the same two blocks.
        level.setBlock(head, oldHead
                .setValue(BedBlock.PART, BedPart.FOOT)
                .setValue(BedBlock.FACING, reversed)
                .setValue(BedBlock.OCCUPIED, false), Block.UPDATE_CLIENTS | Block.UPDATE_INVISIBLE);
        level.setBlock(foot, oldFoot
                .setValue(BedBlock.PART, BedPart.HEAD)
                .setValue(BedBlock.FACING, reversed), Block.UPDATE_CLIENTS | Block.UPDATE_INVISIBLE);
        // Both halves are written before any neighbor notification, since the two setBlock flags
        // leave out neighbor updates; the notifications come here for both positions.
        level.updateNeighborsAt(foot, oldFoot.getBlock());
        level.updateNeighborsAt(head, oldFoot.getBlock());
        // Respawn points set at the old head move to the new head.
        for (ServerPlayer other : level.players()) {
            var spawn = other.getRespawnConfig();
            if (spawn != null && spawn.respawnData().dimension().equals(Level.OVERWORLD)
                    && spawn.respawnData().pos().equals(head)) {
                var data = spawn.respawnData();
                other.setRespawnPosition(
                        new ServerPlayer.RespawnConfig(
                                LevelData.RespawnData.of(
                                        Level.OVERWORLD, foot, data.yaw(), data.pitch()),
                                spawn.forced()
                        ),
                        false
                );
            }
        }
    }

    /**
     * Needs a first door, a new base and a full 1200-tick absence. The first eligible scan
     * schedules 24,000–48,000 ticks ahead, using 0 as "unscheduled". It then waits until the
     * player is 26–96 blocks away with nobody within 24.
     */
    private static void tryOldBase(
            ServerLevel level,
            ServerPlayer player,
            Memory memory,
            long now
    ) {
        BlockPos old = memory.firstDoor;
        if (old == null || memory.newDoor == null || memory.oldBaseAwayTicks < 1200) {
            return;
        }
        if (memory.nextOldBaseEvent == 0L) {
            memory.nextOldBaseEvent =
                    now + 24_000L + player.getRandom().nextInt(24001);
        }
        if (now < memory.nextOldBaseEvent || !near(player, old, 96)
                || near(player, old, 26) || !loaded(level, old)
                || anyoneNear(level, old, 24)) {
            return;
        }
        BlockState door = level.getBlockState(old);
        // If the first-door block is no longer a door's lower half, the method returns before
        // using up the schedule, so it retries on later scans.
        if (!(door.getBlock() instanceof DoorBlock)
                || door.getValue(DoorBlock.HALF) != DoubleBlockHalf.LOWER) {
            return;
        }
        // From here the event counts as spent: absence resets, the next try is 48,000–96,000 ticks
        // away, and only one in three actually haunts.
        memory.oldBaseAwayTicks = 0;
        memory.nextOldBaseEvent =
                now + 48_000L + player.getRandom().nextInt(48001);
        if (player.getRandom().nextInt(3) != 0) {
            return;
        }
        // A powered door is left as it is. The upper half is opened separately, only when the
        // block above is the same door block.
        if (!door.getValue(DoorBlock.POWERED)) {
            level.setBlock(old, door.setValue(DoorBlock.OPEN, true),
                    Block.UPDATE_ALL);
            BlockPos upper = old.above();
            if (loaded(level, upper)
                    && level.getBlockState(upper).getBlock() == door.getBlock()) {
                level.setBlock(upper,
                        level.getBlockState(upper).setValue(DoorBlock.OPEN, true),
                        Block.UPDATE_ALL);
            }
        }
        // Searches a 17 by 8 by 17 box around the door for standing and wall torches. The limit is
        // re-rolled after each removal as 1 or 2, so the first removal stops with one chance in
        // two and the second always stops; fewer torches means fewer removals.
        int removedTorches = 0;
        for (BlockPos pos : BlockPos.betweenClosed(
                old.offset(-8, -3, -8), old.offset(8, 4, 8))) {
            if (!loaded(level, pos)) {
                continue;
            }
            BlockState state = level.getBlockState(pos);
            if (state.is(Blocks.TORCH) || state.is(Blocks.WALL_TORCH)) {
                level.setBlock(pos, Blocks.AIR.defaultBlockState(),
                        Block.UPDATE_ALL);
                removedTorches++;
                if (removedTorches >= 1 + player.getRandom().nextInt(2)) {
                    break;
                }
            }
        }
        // Up to 12 random spots at the door's height within 17 blocks on each axis. A spot needs
        // two air blocks over a sturdy top face; if all 12 fail, no figure appears.
        for (int attempt = 0; attempt < 12; attempt++) {
            BlockPos spawn = old.offset(
                    player.getRandom().nextInt(35) - 17,
                    0,
                    player.getRandom().nextInt(35) - 17
            );
            if (loaded(level, spawn)
                    && level.getBlockState(spawn).isAir()
                    && level.getBlockState(spawn.above()).isAir()
                    && level.getBlockState(spawn.below())
                            .isFaceSturdy(level, spawn.below(), Direction.UP)) {
                HerobrineEntity figure = new HerobrineEntity(level);
                figure.setPos(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5);
                figure.configureSighting(100, 8);
                level.addFreshEntity(figure);
                break;
            }
        }
    }

    /**
     * Needs an armed farm return, a scheduled time, the player 23–80 blocks from the farm and
     * nobody within 22. Passing uses up the chance: counters reset, the next try is 48,000–96,000
     * ticks away, and one in three proceeds.
     */
    private static void tryFarm(
            ServerLevel level,
            ServerPlayer player,
            Memory memory,
            long now
    ) {
        BlockPos farm = memory.farm;
        if (!memory.farmReturnReady || farm == null) {
            return;
        }
        if (now < memory.nextFarmEvent || !near(player, farm, 80)
                || near(player, farm, 23) || !loaded(level, farm)
                || anyoneNear(level, farm, 22)) {
            return;
        }
        memory.farmReturnReady = false;
        memory.farmAwayTicks = 0;
        memory.nextFarmEvent =
                now + 48_000L + player.getRandom().nextInt(48001);
        if (player.getRandom().nextInt(3) != 0) {
            return;
        }
        // Searches 13 blocks sideways and 6 vertically around the stored farm spot. It rechecks
        // the pen, so animals that left it are not taken.
        List<Animal> nearFarm = level.getEntitiesOfClass(
                Animal.class,
                new AABB(farm).inflate(13.0, 6.0, 13.0),
                candidate -> isFarmType(candidate)
                        && candidate.isAlive()
                        && !candidate.isBaby()
                        && !candidate.hasCustomName()
                        && isInPen(level, candidate.blockPosition())
        );
        if (nearFarm.isEmpty()) {
            return;
        }
        // One animal is picked at random. Drops are 1–2 mutton plus matching wool if unsheared,
        // 1–3 beef, 1–3 porkchop, or one raw chicken.
        Animal stolen = nearFarm.get(player.getRandom().nextInt(nearFarm.size()));
        double x = stolen.getX();
        // Position is read before discard so the drops land where the animal stood, raised 0.1
        // blocks.
        double y = stolen.getY() + 0.1;
        double z = stolen.getZ();
        List<ItemStack> drops = new ArrayList<>();
        if (stolen instanceof Sheep sheep) {
            drops.add(new ItemStack(Items.MUTTON, 1 + player.getRandom().nextInt(2)));
            if (!sheep.isSheared()) {
                drops.add(new ItemStack(ForestSheepHaunting.woolFor(sheep.getColor())));
            }
        } else if (stolen instanceof Cow) {
            drops.add(new ItemStack(Items.BEEF, 1 + player.getRandom().nextInt(3)));
        } else if (stolen instanceof Pig) {
            drops.add(new ItemStack(Items.PORKCHOP, 1 + player.getRandom().nextInt(3)));
        } else if (stolen instanceof Chicken) {
            drops.add(new ItemStack(Items.CHICKEN));
        }
        if (drops.isEmpty()) {
            return;
        }
        // The animal vanishes and only its drops are left where it stood.
        stolen.discard();
        for (ItemStack drop : drops) {
            level.addFreshEntity(new ItemEntity(level, x, y, z, drop));
        }
    }

    /**
     * && binds tighter than ||, so each line pairs a vanilla type with its Herobrine subclass
     * exclusion.
     */
    private static boolean isFarmType(Animal animal) {
        return animal instanceof Cow && !(animal instanceof HerobrineCowEntity)
                || animal instanceof Sheep && !(animal instanceof HerobrineSheepEntity)
                || animal instanceof Pig && !(animal instanceof HerobrinePigEntity)
                || animal instanceof Chicken && !(animal instanceof HerobrineChickenEntity);
    }

    /**
     * Only the animal's own height is checked, and each side stops at its first fence or gate.
     * Example: at (0,64,0) with fences at x=5, x=-3, z=8 and z=-1 the animal counts as penned; a
     * side with none within 8 blocks, or an unloaded block met first, gives false.
     */
    static boolean isInPen(ServerLevel level, BlockPos animal) {
        // A pen needs a fence or gate within 8 blocks on every horizontal side.
        for (Direction side : Direction.Plane.HORIZONTAL) {
            boolean foundBoundary = false;
            for (int distance = 1; distance <= 8 && !foundBoundary; distance++) {
                BlockPos pos = animal.relative(side, distance);
                if (!loaded(level, pos)) {
                    return false;
                }
                BlockState state = level.getBlockState(pos);
                foundBoundary = state.getBlock() instanceof FenceBlock
                        || state.getBlock() instanceof FenceGateBlock;
            }
            if (!foundBoundary) {
                return false;
            }
        }
        return true;
    }

    private static boolean near(ServerPlayer player, BlockPos pos, int radius) {
        // Measured to the block centre with an inclusive radius; the radii used here keep
        // radius*radius far from int overflow.
        return player.position().distanceToSqr(Vec3.atCenterOf(pos)) <= radius * radius;
    }

    /**
     * Includes the triggering player. Callers first require that player to be farther than a
     * larger radius, so in practice this catches another player standing close.
     */
    private static boolean anyoneNear(ServerLevel level, BlockPos pos, int radius) {
        for (ServerPlayer player : level.players()) {
            if (near(player, pos, radius)) {
                return true;
            }
        }
        return false;
    }

    /** Checks whether the chunk is already loaded, without loading or generating it. */
    private static boolean loaded(ServerLevel level, BlockPos pos) {
        // >> 4 turns block coordinates into chunk coordinates, rounding down for negatives: x = -1
        // gives chunk -1.
        return level.hasChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    /**
     * Returns the first tag with the prefix that splits into three integers. Example:
     * "realbrine_visited_bed:10:64:-3" gives (10, 64, -3), since splitting on ':' keeps the minus
     * sign. Wrong counts or bad numbers are skipped, and null means none found.
     */
    static BlockPos readPos(ServerPlayer player, String prefix) {
        for (String tag : player.entityTags()) {
            if (!tag.startsWith(prefix)) {
                continue;
            }
            String[] pieces = tag.substring(prefix.length()).split(":");
            if (pieces.length != 3) {
                continue;
            }
            try {
                return new BlockPos(
                        Integer.parseInt(pieces[0]),
                        Integer.parseInt(pieces[1]),
                        Integer.parseInt(pieces[2])
                );
            } catch (NumberFormatException ignored) {
                // A malformed tag is skipped; a later one may still be valid.
            }
        }
        return null;
    }

    static void savePos(ServerPlayer player, String prefix, BlockPos pos) {
        // Iterates over a copy because tags are removed inside the loop. Every old tag with the
        // prefix goes before the new one is added, leaving one.
        for (String tag : new ArrayList<>(player.entityTags())) {
            if (tag.startsWith(prefix)) {
                player.removeTag(tag);
            }
        }
        player.addTag(prefix + pos.getX() + ":" + pos.getY() + ":" + pos.getZ());
    }

    /**
     * The first matching tag decides: its number is clamped to 0–48,000, and a bad number gives 0
     * without trying further tags.
     */
    private static int readCount(ServerPlayer player, String prefix) {
        for (String tag : player.entityTags()) {
            if (tag.startsWith(prefix)) {
                try {
                    return Math.max(0, Math.min(
                            NEW_HOME_GRACE_TICKS,
                            Integer.parseInt(tag.substring(prefix.length()))
                    ));
                } catch (NumberFormatException ignored) {
                    return 0;
                }
            }
        }
        return 0;
    }

    private static void saveCount(ServerPlayer player, String prefix, int value) {
        for (String tag : new ArrayList<>(player.entityTags())) {
            if (tag.startsWith(prefix)) {
                player.removeTag(tag);
            }
        }
        player.addTag(prefix + value);
    }

    /**
     * Only the four positions and newHomeTicks are saved to tags. Away counters, return flags and
     * schedules reset on restart, so every event needs a fresh absence. The three next-event
     * fields use 0 for "not scheduled".
     */
    private static final class Memory {
        BlockPos firstDoor;
        BlockPos newDoor;
        BlockPos bedFoot;
        BlockPos farm;
        int newHomeTicks;
        int oldBaseAwayTicks;
        int bedAwayTicks;
        int farmAwayTicks;
        boolean bedReturnReady;
        boolean farmReturnReady;
        long nextScan;
        long nextFarmFind;
        long nextBedEvent;
        long nextOldBaseEvent;
        long nextFarmEvent;
    }
}
