/*
 * Runs rare, low-key scare events for each player in the Overworld and undoes the temporary ones.
 * A use-block listener records the furnaces a player opens and where they place torches. The
 * per-level end-of-tick handler confirms those torches, keeps any peeking figure up to date and,
 * on every twentieth tick, checks seven per-player timers. Each timer reschedules itself and fires
 * its event only on a further random roll. Shared static collections hold per-player State,
 * planted furnace charcoal awaiting removal and wolves held facing a door; the stopping hook
 * strips planted charcoal before the stopped hook clears all three.
 */
package com.example.realbrine.horror;

import com.example.realbrine.block.ModBlocks;
import com.example.realbrine.entity.HerobrineEntity;
import com.example.realbrine.entity.HerobrineWolfEntity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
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
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.vehicle.minecart.AbstractMinecart;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Overworld-only rare, subtle events. */
public final class SubtleHauntings {
    /**
     * Keyed by player UUID and filled lazily by both the use-block listener and tick; entries stay
     * until the server stops.
     */
    private static final Map<UUID, State> STATES = new HashMap<>();
    /**
     * Keyed by furnace position and shared by all players; an entry means tryFurnace put one
     * charcoal in that output slot and it is taken back once endAt has passed.
     */
    private static final Map<BlockPos, Evidence> FURNACES = new HashMap<>();
    /**
     * Wolves held motionless and facing a door until their endAt; tickWolves drops them when they
     * die, change level or expire.
     */
    private static final List<WolfFocus> WOLVES = new ArrayList<>();
    /**
     * Entity tags added to the player when the matching event succeeds; tick checks them, so each
     * of these three events happens at most once per player.
     */
    private static final String MISSING_SEEN = "realbrine_missing_block_seen";
    private static final String SHELTER_SEEN = "realbrine_shelter_seen";
    private static final String HOME_EVENT = "realbrine_something_came_home";

    private SubtleHauntings() {}

    /**
     * Registers four hooks, so it should run once; each call registers them again.
     */
    public static void initialize() {
        ServerTickEvents.END_LEVEL_TICK.register(SubtleHauntings::tick);
        // Planted charcoal is taken out of every loaded furnace while the levels still exist, so
        // it is not left behind at shutdown.
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            for (ServerLevel level : server.getAllLevels()) restoreAllFurnaces(level);
        });
        // The static collections outlive a single server, so clearing them stops stale players,
        // positions and entity references reaching the next one.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            STATES.clear();
            FURNACES.clear();
            WOLVES.clear();
        });
        // The listener only observes and always returns PASS, so normal block use continues.
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            if (!(world instanceof ServerLevel level) || !(player instanceof ServerPlayer owner)
                    || !level.dimension().equals(Level.OVERWORLD)) return InteractionResult.PASS;
            State memory = STATES.computeIfAbsent(owner.getUUID(), ignored -> new State());
            BlockPos clicked = hit.getBlockPos();
            // The chunk check comes before getBlockEntity so this lookup never reaches into an
            // unloaded chunk.
            if (loaded(level, clicked)
                    && level.getBlockEntity(clicked) instanceof FurnaceBlockEntity) {
                // Removing and then re-adding at the front keeps each furnace once, newest first,
                // with at most 12 entries; tryFurnace scans in this order.
                memory.usedFurnaces.remove(clicked);
                memory.usedFurnaces.addFirst(clicked.immutable());
                while (memory.usedFurnaces.size() > 12) memory.usedFurnaces.removeLast();
                Evidence event = FURNACES.get(clicked);
                // Reopening a furnace that holds planted charcoal shortens its life to at most 100
                // more ticks, and min keeps any earlier deadline. Example: endAt 1220 at tick 1050
                // gives min(1220, 1150) = 1150.
                if (event != null) event.endAt = Math.min(event.endAt, level.getGameTime() + 100L);
            }
            // The torch is not in the world yet during this event, so the block next to the
            // clicked face is stored and checked two ticks later by trackTorch. A later click
            // overwrites it.
            if (owner.getItemInHand(hand).is(Items.TORCH)) {
                BlockPos placed = clicked.relative(hit.getDirection());
                memory.pendingTorch = placed.immutable();
                memory.pendingTorchCheck = level.getGameTime() + 2L;
            }
            return InteractionResult.PASS;
        });
    }

    private static void tick(ServerLevel level) {
        if (!level.dimension().equals(Level.OVERWORLD)) return;
        long now = level.getGameTime();
        tickFurnaces(level, now);
        tickWolves(level, now);
        for (ServerPlayer player : level.players()) {
            // Dead players and spectators get no upkeep and no events.
            if (!player.isAlive() || player.isSpectator()) continue;
            State state = STATES.computeIfAbsent(player.getUUID(), ignored -> new State());
            // Torch tracking and peek upkeep run every tick and ignore the director gate below.
            trackTorch(level, player, state, now);
            tickPeek(level, player, state);
            // While the director gate is closed, the timers are neither started nor advanced.
            if (!HorrorDirector.isAwake(player) || HomeHauntings.isNewHomeGrace(player)) continue;
            // Zero means the timer is unset, so the first delay is picked here. Example:
            // between(random, 3000, 6000) at tick 10000 schedules the first check between ticks
            // 13000 and 16000.
            if (state.nextFurnace == 0L) state.nextFurnace = now + between(player.getRandom(), 3_000, 6_000);
            if (state.nextMissing == 0L) state.nextMissing = now + between(player.getRandom(), 4_800, 9_000);
            if (state.nextMinecart == 0L) state.nextMinecart = now + between(player.getRandom(), 4_000, 8_000);
            if (state.nextTrail == 0L) state.nextTrail = now + between(player.getRandom(), 2_600, 5_000);
            if (state.nextPeek == 0L) state.nextPeek = now + between(player.getRandom(), 3_000, 6_000);
            if (state.nextShelter == 0L) state.nextShelter = now + between(player.getRandom(), 4_800, 9_600);
            if (state.nextHome == 0L) state.nextHome = now + between(player.getRandom(), 3_600, 7_200);
            // Timers are compared only on ticks divisible by 20, so a due event can run up to 19
            // ticks late.
            if (now % 20L != 0L) continue;
            // Each timer is rescheduled whether or not its roll succeeds. The furnace fires on 1
            // in 5 due checks, so with 6000 to 12000 ticks between checks a success comes about
            // every 45000 ticks on average.
            if (now >= state.nextFurnace) {
                state.nextFurnace = now + between(player.getRandom(), 6_000, 12_000);
                if (player.getRandom().nextInt(5) == 0) tryFurnace(level, player, state, now);
            }
            if (now >= state.nextMissing) {
                state.nextMissing = now + between(player.getRandom(), 6_000, 12_000);
                if (!player.entityTags().contains(MISSING_SEEN) && player.getRandom().nextInt(8) == 0) tryMissingBlock(level, player);
            }
            if (now >= state.nextMinecart) {
                state.nextMinecart = now + between(player.getRandom(), 5_000, 10_000);
                if (player.getRandom().nextInt(5) == 0) tryMinecart(level, player);
            }
            if (now >= state.nextTrail) {
                state.nextTrail = now + between(player.getRandom(), 9_000, 16_000);
                if (player.getRandom().nextInt(4) == 0) tryTorchTrail(level, player, state, now);
            }
            if (now >= state.nextPeek) {
                state.nextPeek = now + between(player.getRandom(), 7_000, 13_000);
                // A new peek is tried only while no peeking figure is recorded for this player.
                if (state.peek == null && player.getRandom().nextInt(6) == 0) tryCornerPeek(level, player, state);
            }
            if (now >= state.nextShelter) {
                state.nextShelter = now + between(player.getRandom(), 10_000, 18_000);
                if (!player.entityTags().contains(SHELTER_SEEN) && player.getRandom().nextInt(7) == 0) tryShelter(level, player);
            }
            // Runs once per 20-tick pass, before the home event check, so the absence count is
            // current when that check reads it.
            tickHomeAbsence(level, player, state);
            if (now >= state.nextHome) {
                state.nextHome = now + between(player.getRandom(), 6_000, 12_000);
                if (!player.entityTags().contains(HOME_EVENT) && player.getRandom().nextInt(9) == 0) {
                    trySomethingCameHome(level, player, state, now);
                }
            }
        }
    }

    private static void trackTorch(ServerLevel level, ServerPlayer player, State state, long now) {
        // Nothing happens until the tick stored by the listener is reached.
        if (state.pendingTorch == null || now < state.pendingTorchCheck) return;
        BlockPos placed = state.pendingTorch;
        state.pendingTorch = null;
        // The slot must now hold a floor or wall torch; a failed placement leaves no record.
        if (!loaded(level, placed) || !isTorch(level.getBlockState(placed))) return;
        // Only cave torches are kept, and each position is stored once.
        if (!cave(level, placed)
                || state.torches.stream().anyMatch(t -> t.pos.equals(placed))) return;
        state.torches.addLast(new TorchRecord(placed, now));
        while (state.torches.size() > 24) state.torches.removeFirst();
        // A running maximum of the distance from the current first torch to each newly recorded
        // one. Example: first at (0,-40,0) and new at (12,-40,16) gives sqrt(144 + 256) = 20. Only
        // tryTorchTrail lowers it, by resetting it to zero.
        state.furthestFromFirst = Math.max(state.furthestFromFirst,
                Math.sqrt(state.torches.getFirst().pos.distSqr(placed)));
    }

    private static void tryFurnace(ServerLevel level, ServerPlayer player, State state, long now) {
        for (BlockPos pos : state.usedFurnaces) {
            // Accepts a furnace 12 to 55 blocks from the player, with both limits compared as
            // squared distances. It must not already hold planted charcoal, and no player may be
            // within 7 blocks.
            if (!loaded(level, pos) || FURNACES.containsKey(pos)
                    || player.blockPosition().distSqr(pos) < 12.0 * 12.0
                    || player.blockPosition().distSqr(pos) > 55.0 * 55.0
                    || playersNear(level, pos, 7)) continue;
            if (!(level.getBlockEntity(pos) instanceof FurnaceBlockEntity furnace)) continue;
            // Only a furnace with all three slots empty is used, so the charcoal cannot have come
            // from the player.
            if (!furnace.getItem(0).isEmpty() || !furnace.getItem(1).isEmpty()
                    || !furnace.getItem(2).isEmpty()) continue;
            // Slot 2 is the output slot.
            furnace.setItem(2, new ItemStack(Items.CHARCOAL));
            furnace.setChanged();
            // The first suitable furnace wins; its charcoal lasts 220 ticks unless a reopen
            // shortens that.
            FURNACES.put(pos.immutable(), new Evidence(pos.immutable(), now + 220L));
            return;
        }
    }

    private static void tickFurnaces(ServerLevel level, long now) {
        Iterator<Evidence> entries = FURNACES.values().iterator();
        while (entries.hasNext()) {
            Evidence evidence = entries.next();
            // Entries in unloaded chunks are kept untouched until the chunk loads again.
            if (!loaded(level, evidence.pos)) continue;
            // If the furnace is gone, the entry is dropped and nothing is restored.
            if (!(level.getBlockEntity(evidence.pos) instanceof FurnaceBlockEntity furnace)) {
                entries.remove();
                continue;
            }
            if (now < evidence.endAt) continue;
            // Only a single charcoal is taken back; if the slot was emptied or holds more, it is
            // left alone. The entry is dropped either way.
            if (furnace.getItem(2).is(Items.CHARCOAL) && furnace.getItem(2).getCount() == 1) {
                furnace.setItem(2, ItemStack.EMPTY);
                furnace.setChanged();
            }
            entries.remove();
        }
    }

    private static void restoreAllFurnaces(ServerLevel level) {
        // Same test as tickFurnaces, but entries are not removed here; SERVER_STOPPED clears the
        // map.
        for (Evidence evidence : FURNACES.values()) {
            if (!loaded(level, evidence.pos)
                    || !(level.getBlockEntity(evidence.pos) instanceof FurnaceBlockEntity furnace)) continue;
            if (furnace.getItem(2).is(Items.CHARCOAL) && furnace.getItem(2).getCount() == 1) {
                furnace.setItem(2, ItemStack.EMPTY);
                furnace.setChanged();
            }
        }
    }

    private static void tryMissingBlock(ServerLevel level, ServerPlayer player) {
        // Runs only if the player is in a cave.
        if (!cave(level, player.blockPosition())) return;
        RandomSource random = player.getRandom();
        for (int attempt = 0; attempt < 50; attempt++) {
            // Offsets of -22..22 horizontally and -4..4 vertically. The 12 to 28 block distance
            // test below rejects the box's corners, which reach about 31.4 blocks.
            BlockPos pos = player.blockPosition().offset(random.nextInt(45) - 22, random.nextInt(9) - 4,
                    random.nextInt(45) - 22);
            if (!loaded(level, pos) || pos.distSqr(player.blockPosition()) < 144.0
                    || pos.distSqr(player.blockPosition()) > 28.0 * 28.0 || level.canSeeSky(pos)
                    || !naturalStone(level.getBlockState(pos)) || level.getBlockEntity(pos) != null) continue;
            boolean exposed = false;
            // At least one horizontal neighbour must be air, so the swapped block sits in an open
            // wall face.
            for (Direction side : Direction.Plane.HORIZONTAL) {
                BlockPos adjacent = pos.relative(side);
                if (loaded(level, adjacent) && level.getBlockState(adjacent).isAir()) exposed = true;
            }
            if (!exposed) continue;
            level.setBlock(pos, ModBlocks.MISSING_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
            // The tag makes this a one-time event for the player.
            player.addTag(MISSING_SEEN);
            return;
        }
    }

    private static void tryMinecart(ServerLevel level, ServerPlayer player) {
        BlockPos center = player.blockPosition();
        // Needs a cave position and no minecart within 32 blocks on each axis.
        if (!cave(level, center) || !level.getEntitiesOfClass(AbstractMinecart.class,
                new AABB(center).inflate(32.0)).isEmpty()) return;
        boolean rail = false;
        boolean timber = false;
        // Scans 25 x 25 x 9 positions for a rail and for planks, fence or cobweb, stopping early
        // once both are seen.
        for (int dx = -12; dx <= 12 && !(rail && timber); dx++) {
            for (int dz = -12; dz <= 12 && !(rail && timber); dz++) {
                for (int dy = -4; dy <= 4 && !(rail && timber); dy++) {
                    BlockPos pos = center.offset(dx, dy, dz);
                    if (!loaded(level, pos)) continue;
                    BlockState block = level.getBlockState(pos);
                    rail |= block.is(Blocks.RAIL) || block.is(Blocks.POWERED_RAIL)
                            || block.is(Blocks.DETECTOR_RAIL) || block.is(Blocks.ACTIVATOR_RAIL);
                    timber |= block.is(Blocks.OAK_PLANKS) || block.is(Blocks.OAK_FENCE)
                            || block.is(Blocks.COBWEB);
                }
            }
        }
        if (!rail || !timber) return;
        double angle = player.getRandom().nextDouble() * Math.PI * 2.0;
        // The int casts truncate toward zero, so the sound lands about 12.7 to 14 blocks away at
        // the player's height. Example: cos = 0.7071 gives 9.9, which truncates to 9 on that axis.
        BlockPos distant = center.offset((int) (Math.cos(angle) * 14.0), 0, (int) (Math.sin(angle) * 14.0));
        if (!loaded(level, distant)) return;
        // With a null player the sound goes to every nearby listener, including this player; pitch
        // falls between 0.85 and 1.05.
        level.playSound(null, distant, SoundEvents.MINECART_RIDING, SoundSource.AMBIENT, 1.4F,
                0.85F + player.getRandom().nextFloat() * 0.2F);
    }

    private static void tryTorchTrail(ServerLevel level, ServerPlayer player, State state, long now) {
        // The list copy allows indexed access to the deque's order, which runs oldest to newest.
        if (!cave(level, player.blockPosition()) || state.torches.size() < 5) return;
        List<TorchRecord> trail = new ArrayList<>(state.torches);
        BlockPos first = trail.getFirst().pos;
        BlockPos last = trail.getLast().pos;
        // The trail must span at least 20 blocks, and the player must be at least 6 blocks back
        // toward its start from its furthest reach. Example: with a reach of 30, a player 26
        // blocks from the first torch returns early, while one 20 blocks away goes on.
        if (first.distSqr(last) < 20.0 * 20.0 || state.furthestFromFirst < 20.0
                || Math.sqrt(player.blockPosition().distSqr(first)) > state.furthestFromFirst - 6.0) return;
        // Remove a torch from the older half of the trail, never the first one.
        for (int index = trail.size() / 2; index > 0; index--) {
            TorchRecord record = trail.get(index);
            BlockPos pos = record.pos;
            // Skips torches placed under 400 ticks ago, torches already gone, and any within 10 or
            // beyond 32 blocks of the player or within 8 of any player.
            if (!loaded(level, pos) || now - record.placedAt < 400L
                    || !isTorch(level.getBlockState(pos))
                    || pos.distSqr(player.blockPosition()) < 10.0 * 10.0
                    || pos.distSqr(player.blockPosition()) > 32.0 * 32.0 || playersNear(level, pos, 8)) continue;
            // The torch is replaced directly rather than broken, so no torch item drops.
            level.removeBlock(pos, false);
            state.torches.remove(record);
            // Resetting the reach means another removal needs new torches placed at least 20
            // blocks from the first.
            state.furthestFromFirst = 0.0;
            return;
        }
    }

    private static boolean isTorch(BlockState state) {
        return state.is(Blocks.TORCH) || state.is(Blocks.WALL_TORCH);
    }

    private static boolean naturalStone(BlockState state) {
        return state.is(Blocks.STONE) || state.is(Blocks.DEEPSLATE) || state.is(Blocks.TUFF)
                || state.is(Blocks.ANDESITE);
    }

    private static boolean cave(ServerLevel level, BlockPos pos) {
        // Example: with sea level 63, only y below 56 counts. The loaded check runs before
        // canSeeSky.
        return pos.getY() < level.getSeaLevel() - 7 && loaded(level, pos) && !level.canSeeSky(pos);
    }

    private static int between(RandomSource random, int min, int max) {
        // Both ends are inclusive; for example 3000..6000 gives 3001 possible values. max must not
        // be below min.
        return min + random.nextInt(max - min + 1);
    }

    private static boolean loaded(ServerLevel level, BlockPos pos) {
        // An arithmetic shift by 4 gives the chunk coordinate, which also floors negatives, so -1
        // maps to chunk -1. hasChunk only reports chunks already loaded.
        return level.hasChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    private static boolean playersNear(ServerLevel level, BlockPos pos, int radius) {
        // Counts every player in the level, including spectators and the player being haunted.
        for (ServerPlayer other : level.players()) {
            if (other.blockPosition().distSqr(pos) <= radius * radius) return true;
        }
        return false;
    }

    private static boolean isNight(ServerLevel level) {
        // floorMod keeps the time in 0..23999; night is 13000 through 22999.
        long time = Math.floorMod(level.getOverworldClockTime(), 24_000L);
        return time >= 13_000L && time < 23_000L;
    }

    private static void tryCornerPeek(ServerLevel level, ServerPlayer player, State state) {
        BlockPos door = HorrorDirector.homeDoor(player);
        // Allowed in a cave or within 20 blocks of the player's home door.
        if (!cave(level, player.blockPosition())
                && (door == null || door.distSqr(player.blockPosition()) > 20.0 * 20.0)) return;
        Vec3 eyes = player.getEyePosition();
        for (int attempt = 0; attempt < 48; attempt++) {
            // The wall column lies at -11..11 horizontally and -1..1 vertically, at least 6 blocks
            // away, and must be two solid blocks high.
            BlockPos wall = player.blockPosition().offset(player.getRandom().nextInt(23) - 11,
                    player.getRandom().nextInt(3) - 1, player.getRandom().nextInt(23) - 11);
            if (wall.distSqr(player.blockPosition()) < 6.0 * 6.0 || !loaded(level, wall)
                    || !level.getBlockState(wall).isSolid() || !level.getBlockState(wall.above()).isSolid()) continue;
            for (Direction side : Direction.Plane.HORIZONTAL) {
                BlockPos exposed = wall.relative(side);
                if (!loaded(level, exposed) || !loaded(level, exposed.above())
                        || !level.getBlockState(exposed).isAir()
                        || !level.getBlockState(exposed.above()).isAir()
                        || !level.getBlockState(exposed.below()).isFaceSturdy(level, exposed.below(), Direction.UP)
                        || exposed.distSqr(player.blockPosition()) >= wall.distSqr(player.blockPosition())) continue;
                Vec3 visibleHead = Vec3.atBottomCenterOf(exposed).add(0.0, 1.65, 0.0);
                Vec3 toHead = visibleHead.subtract(eyes).normalize();
                double dot = player.getLookAngle().dot(toHead);
                // A dot of 0.25 to 0.78 places the head about 39 to 76 degrees off the view line,
                // seen from the corner of the eye. The ray from the eyes must also reach it
                // unblocked.
                if (dot < 0.25 || dot > 0.78 || level.clip(new ClipContext(eyes, visibleHead,
                        ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).getType()
                        != HitResult.Type.MISS) continue;
                // The side vector points from the wall to the free cell, so negating it points
                // back at the wall, and the figure starts 0.34 blocks into the corner.
                Vec3 towardWall = new Vec3(-side.getStepX(), 0.0, -side.getStepZ());
                Vec3 start = Vec3.atBottomCenterOf(exposed).add(towardWall.scale(0.34));
                HerobrineEntity peeker = new HerobrineEntity(level);
                peeker.setPos(start.x, start.y, start.z);
                peeker.configureCornerPeek(player.getUUID(), towardWall);
                // State is recorded only if the spawn succeeds; otherwise the next side or attempt
                // is tried.
                if (level.addFreshEntity(peeker)) {
                    state.peek = peeker;
                    state.peekAt = exposed.immutable();
                    return;
                }
            }
        }
    }

    private static void tickPeek(ServerLevel level, ServerPlayer player, State state) {
        HerobrineEntity peeker = state.peek;
        if (peeker == null) return;
        // A dead or removed figure frees the slot so tick can schedule a new peek.
        if (!peeker.isAlive()) {
            state.peek = null;
            state.peekAt = null;
            return;
        }
        // Coming within 3 blocks (distSqr under 9) makes the figure retreat; this call repeats on
        // every tick while the condition holds.
        if (state.peekAt == null || player.blockPosition().distSqr(state.peekAt) < 9.0) {
            peeker.beginCornerRetreat();
            return;
        }
        Vec3 target = Vec3.atBottomCenterOf(state.peekAt).add(0.0, 1.65, 0.0);
        Vec3 towards = target.subtract(player.getEyePosition()).normalize();
        // A dot of 0.88 or more, within about 28 degrees of the head, with a clear line of sight,
        // also triggers the retreat.
        if (player.getLookAngle().dot(towards) >= 0.88 && level.clip(new ClipContext(player.getEyePosition(),
                target, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).getType()
                == HitResult.Type.MISS) peeker.beginCornerRetreat();
    }

    private static void tryShelter(ServerLevel level, ServerPlayer player) {
        // Only at night while the player stands in a forest biome.
        if (!isNight(level) || !level.getBiome(player.blockPosition()).is(BiomeTags.IS_FOREST)) return;
        RandomSource random = player.getRandom();
        for (int attempt = 0; attempt < 48; attempt++) {
            int x = player.blockPosition().getX() + random.nextInt(85) - 42;
            int z = player.blockPosition().getZ() + random.nextInt(85) - 42;
            BlockPos test = new BlockPos(x, player.blockPosition().getY(), z);
            // Both the first and opposite corners of the 5 x 5 footprint must be in loaded chunks.
            if (!loaded(level, test) || !loaded(level, test.offset(4, 0, 4))) continue;
            // The heightmap gives the first free y above the centre column, ignoring leaves, so
            // minus one is its top ground block.
            int groundY = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x + 2, z + 2) - 1;
            BlockPos origin = new BlockPos(x, groundY, z);
            if (origin.distSqr(player.blockPosition()) < 24.0 * 24.0
                    || origin.distSqr(player.blockPosition()) > 52.0 * 52.0
                    || playersNear(level, origin, 18) || !level.getBiome(origin).is(BiomeTags.IS_FOREST)) continue;
            boolean safe = true;
            for (int dx = 0; dx < 5 && safe; dx++) for (int dz = 0; dz < 5 && safe; dz++) {
                BlockPos ground = origin.offset(dx, 0, dz);
                if (!loaded(level, ground) || !loaded(level, ground.above(4))) { safe = false; break; }
                BlockState below = level.getBlockState(ground);
                // Each column must be grass or dirt-type ground whose heightmap equals the
                // centre's, which keeps the footprint flat.
                if ((!below.is(Blocks.GRASS_BLOCK) && !below.is(Blocks.DIRT)
                        && !below.is(Blocks.COARSE_DIRT) && !below.is(Blocks.PODZOL))
                        || level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ground.getX(), ground.getZ())
                        != groundY + 1) { safe = false; break; }
                for (int dy = 1; dy <= 4; dy++) {
                    BlockPos space = ground.above(dy);
                    // Four air blocks with no block entity are needed above every column.
                    if (!level.getBlockState(space).isAir() || level.getBlockEntity(space) != null) { safe = false; break; }
                }
            }
            // The tag is added only if placement reports success; on failure the next attempt goes
            // on.
            if (safe && HauntingStructures.place(level, "temporary_shelter", origin, random)) {
                player.addTag(SHELTER_SEEN);
                return;
            }
        }
    }

    private static void tickHomeAbsence(ServerLevel level, ServerPlayer player, State state) {
        BlockPos home = HorrorDirector.homeDoor(player);
        // Having no home, or being within 50 blocks of it, resets the count.
        if (home == null || player.blockPosition().distSqr(home) <= 50.0 * 50.0) { state.homeAwayTicks = 0; return; }
        // Adds 20 per pass, so the count tracks night ticks spent away, capped at 7200; time away
        // by day neither adds nor resets.
        if (isNight(level)) state.homeAwayTicks = Math.min(7_200, state.homeAwayTicks + 20);
    }

    private static void trySomethingCameHome(ServerLevel level, ServerPlayer player, State state, long now) {
        BlockPos door = HorrorDirector.homeDoor(player);
        // Needs at least 1800 night ticks away, the door 50 to 90 blocks from the player, and no
        // player within 32 blocks of it.
        if (!isNight(level) || state.homeAwayTicks < 1_800 || door == null
                || player.blockPosition().distSqr(door) < 50.0 * 50.0
                || player.blockPosition().distSqr(door) > 90.0 * 90.0
                || !loaded(level, door) || playersNear(level, door, 32)) return;
        BlockState bottom = level.getBlockState(door);
        // The stored position must be the lower half of an unpowered door with the same block
        // above it.
        if (!(bottom.getBlock() instanceof DoorBlock) || bottom.getValue(DoorBlock.HALF) != DoubleBlockHalf.LOWER
                || bottom.getValue(DoorBlock.POWERED) || !loaded(level, door.above())) return;
        BlockState top = level.getBlockState(door.above());
        if (!top.is(bottom.getBlock())) return;
        // At least one living adult ordinary wolf must be within 18 blocks horizontally and 6
        // vertically of the door.
        List<Wolf> watchers = level.getEntitiesOfClass(Wolf.class, new AABB(door).inflate(18.0, 6.0, 18.0),
                wolf -> wolf.isAlive() && !(wolf instanceof HerobrineWolfEntity) && !wolf.isBaby());
        if (watchers.isEmpty()) return;
        BlockPos missingTorch = null;
        // betweenClosed reuses one mutable position, so the first torch found is copied with
        // immutable before it is kept.
        for (BlockPos candidate : BlockPos.betweenClosed(door.offset(-7, -1, -7), door.offset(7, 3, 7))) {
            if (loaded(level, candidate) && isTorch(level.getBlockState(candidate))) { missingTorch = candidate.immutable(); break; }
        }
        if (missingTorch == null) return;
        // Both halves are opened by setting their state directly, so no door sound is played here.
        level.setBlock(door, bottom.setValue(DoorBlock.OPEN, true), Block.UPDATE_ALL);
        level.setBlock(door.above(), top.setValue(DoorBlock.OPEN, true), Block.UPDATE_ALL);
        level.removeBlock(missingTorch, false);
        // At most the first two wolves are held, each for 7200 ticks.
        for (Wolf wolf : watchers.subList(0, Math.min(2, watchers.size())))
            WOLVES.add(new WolfFocus(wolf, door.immutable(), now + 7_200L));
        player.addTag(HOME_EVENT);
        state.homeAwayTicks = 0;
    }

    private static void tickWolves(ServerLevel level, long now) {
        Iterator<WolfFocus> it = WOLVES.iterator();
        while (it.hasNext()) {
            WolfFocus focus = it.next();
            Wolf wolf = focus.wolf;
            // Stale entries are dropped first, so no later line touches a dead wolf or one in
            // another level.
            if (!wolf.isAlive() || wolf.level() != level || now > focus.endAt) { it.remove(); continue; }
            // Navigation is stopped on every tick so the wolf stays put while facing the door.
            wolf.getNavigation().stop();
            Vec3 toward = Vec3.atCenterOf(focus.door).subtract(wolf.position());
            // atan2 gives the angle from +X, and subtracting 90 converts it to the game's yaw,
            // where 0 faces +Z. Example: a door straight along +Z gives 90 - 90 = 0.
            float yaw = (float) (Math.atan2(toward.z, toward.x) * 180.0 / Math.PI) - 90.0F;
            wolf.setYRot(yaw);
            wolf.setYHeadRot(yaw);
            wolf.setYBodyRot(yaw);
        }
    }

    private static final class State {
        /**
         * Newest first, with at most 12 entries.
         */
        final Deque<BlockPos> usedFurnaces = new ArrayDeque<>();
        /**
         * Oldest first, with at most 24 confirmed cave torches.
         */
        final Deque<TorchRecord> torches = new ArrayDeque<>();
        BlockPos pendingTorch;
        /**
         * The game tick at or after which trackTorch checks pendingTorch.
         */
        long pendingTorchCheck;
        double furthestFromFirst;
        HerobrineEntity peek;
        BlockPos peekAt;
        /**
         * Night ticks spent over 50 blocks from home, from 0 to 7200.
         */
        int homeAwayTicks;
        /**
         * In each timer, 0 means unset; otherwise it holds the game tick of the next check.
         */
        long nextFurnace;
        long nextMissing;
        long nextMinecart;
        long nextTrail;
        long nextPeek;
        long nextShelter;
        long nextHome;
    }

    private static final class Evidence {
        final BlockPos pos;
        /**
         * Mutable so that reopening the furnace can bring the deadline forward.
         */
        long endAt;
        Evidence(BlockPos pos, long endAt) { this.pos = pos; this.endAt = endAt; }
    }
    /**
     * placedAt sets the 400-tick minimum age before a torch can be removed.
     */
    private record TorchRecord(BlockPos pos, long placedAt) {}
    /**
     * Holds the wolf entity itself, so entries are checked for liveness and level on each tick.
     */
    private record WolfFocus(Wolf wolf, BlockPos door, long endAt) {}
}
