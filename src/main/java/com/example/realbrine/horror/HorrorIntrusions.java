/*
 * Runs server-side scare events for players whom HorrorDirector reports awake, driven by Fabric
 * callbacks and a per-level end-of-tick hook. A spawn-egg use queues an EggWatch, and tickEggs
 * plays a cave sound when a new Herobrine appears nearby. A lucky hit on diamond ore may spawn an
 * apparition behind the ore and record an OreWatch. The break callback stamps that watch, and the
 * overworld tick takes one diamond from the fresh drop, counting it on the apparition and in a
 * player tag. Per-player countdowns in State roll chances for item removal, client intrusion
 * payloads, side glimpses and a TNT trap by the home door. All watch collections are static and
 * are emptied when the server stops.
 */
package com.example.realbrine.horror;

import com.example.realbrine.entity.HerobrineEntity;
import com.example.realbrine.entity.ModEntityTypes;
import com.example.realbrine.item.ModItems;
import com.example.realbrine.network.IntrusionPayload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class HorrorIntrusions {
    /**
     * Per-player countdowns keyed by UUID; an entry is created lazily in tick and is removed only
     * when the server stops.
     */
    private static final Map<UUID, State> STATES = new HashMap<>();
    /**
     * Keys are immutable copies of the attacked ore position; containsKey in the attack callback
     * keeps each ore down to one apparition at a time.
     */
    private static final Map<BlockPos, OreWatch> ORES = new HashMap<>();
    /**
     * Prefix of the player entity tag whose suffix is the decimal count of diamonds stolen from
     * that player.
     */
    private static final String STOLEN_DIAMOND_TAG = "realbrine_stolen_diamonds:";
    /**
     * Pending spawn-egg uses from every level; tickEggs prunes them.
     */
    private static final List<EggWatch> EGGS = new ArrayList<>();
    /**
     * Doors that already got a trap; placeDoorTrap skips them, so each door is trapped at most
     * once per server run.
     */
    private static final Set<BlockPos> TRAPPED_DOORS = new HashSet<>();
    /**
     * Only stacks of these items can be taken by removeOneMundaneItem.
     */
    private static final Set<Item> EXPENDABLE = Set.of(
        Items.DIRT, Items.COBBLESTONE, Items.COBBLED_DEEPSLATE, Items.GRAVEL,
        Items.SAND, Items.ROTTEN_FLESH, Items.STRING, Items.STICK, Items.FLINT,
        Items.WHEAT_SEEDS
    );

    private HorrorIntrusions() {}

    /**
     * Every callback returns PASS, so the normal handling of the click or use still goes ahead
     * after the watch is recorded.
     */
    public static void initialize() {
        ServerTickEvents.END_LEVEL_TICK.register(HorrorIntrusions::tick);
        // Static collections outlive a server, so they are emptied here; a later server in the
        // same process then starts with no watches or trapped doors.
        ServerLifecycleEvents.SERVER_STOPPED.register(s -> {
            STATES.clear();
            ORES.clear();
            EGGS.clear();
            TRAPPED_DOORS.clear();
        });
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            if (!(world instanceof ServerLevel level) || !(player instanceof ServerPlayer owner)) return InteractionResult.PASS;
            if (!player.getItemInHand(hand).is(ModItems.HEROBRINE_SPAWN_EGG)) return InteractionResult.PASS;
            // The egg's entity appears on the block next to the clicked face, so the watch is
            // centred there.
            BlockPos pos = hit.getBlockPos().relative(hit.getDirection());
            // Herobrines already within 4 blocks are recorded so that tickEggs does not mistake
            // them for the new spawn.
            Set<UUID> before = new HashSet<>();
            for (HerobrineEntity existing : level.getEntitiesOfClass(HerobrineEntity.class, new AABB(pos).inflate(4.0))) {
                before.add(existing.getUUID());
            }
            // The watch expires 4 game ticks later, matching the tickCount <= 4 freshness check in
            // tickEggs.
            EGGS.add(new EggWatch(level, pos, owner.getUUID(), level.getGameTime() + 4L, before));
            return InteractionResult.PASS;
        });
        AttackBlockCallback.EVENT.register((player, world, hand, pos, face) -> {
            if (!(world instanceof ServerLevel level) || !(player instanceof ServerPlayer owner)) return InteractionResult.PASS;
            if (!HorrorDirector.isAwake(owner) || !isDiamondOre(level.getBlockState(pos)) || owner.isCreative() || ORES.containsKey(pos)) return InteractionResult.PASS;
            // One chance in 28 for each left-click on ore that passes the checks above.
            if (owner.getRandom().nextInt(28) != 0) return InteractionResult.PASS;
            BlockPos hidingPlace = findHidingPlace(level, owner, pos);
            if (hidingPlace == null) return InteractionResult.PASS;
            HerobrineEntity apparition = new HerobrineEntity(ModEntityTypes.HEROBRINE, level);
            apparition.setPos(hidingPlace.getX() + 0.5, hidingPlace.getY(), hidingPlace.getZ() + 0.5);
            apparition.configureSighting(85, 16);
            // The apparition receives one stored diamond per diamond already counted in the
            // player's tag, at most 64.
            for (int saved = 0; saved < storedDiamondCount(owner); saved++) apparition.storeStolenDiamond();
            // If the entity cannot be added, no watch is recorded and the ore can trigger again.
            if (!level.addFreshEntity(apparition)) return InteractionResult.PASS;
            // Drops already lying within 2 blocks are remembered so an old diamond is never taken
            // as this ore's drop.
            Set<UUID> alreadyThere = new HashSet<>();
            for (ItemEntity item : level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(2.0))) {
                alreadyThere.add(item.getUUID());
            }
            // 120 ticks is 6 seconds at 20 ticks per second; the ore must be broken within that
            // time or the watch lapses.
            ORES.put(pos.immutable(), new OreWatch(owner.getUUID(), apparition, level.getGameTime() + 120L, alreadyThere));
            return InteractionResult.PASS;
        });
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, entity) -> {
            if (!(world instanceof ServerLevel level) || !isDiamondOre(state)) return;
            OreWatch watch = ORES.get(pos);
            // Only the player who started the watch stamps the break time; a break by anyone else
            // leaves brokenAt at -1 until the watch expires.
            if (watch != null && player.getUUID().equals(watch.owner)) watch.brokenAt = level.getGameTime();
        });
    }

    /**
     * Egg watches are handled in every dimension; the remaining intrusions run only in the
     * overworld.
     */
    private static void tick(ServerLevel level) {
        tickEggs(level);
        if (!level.dimension().equals(Level.OVERWORLD)) return;
        tickOreDrops(level);
        for (ServerPlayer player : level.players()) {
            // Skipped players keep their countdowns frozen, so awakeTicks counts only eligible
            // ticks and not elapsed time.
            if (!player.isAlive() || player.isSpectator() || !HorrorDirector.isAwake(player) || HomeHauntings.isNewHomeGrace(player)) continue;
            State state = STATES.computeIfAbsent(player.getUUID(), id -> new State());
            state.awakeTicks++;
            if (--state.randomCheck <= 0) {
                // The next random roll comes 1800 to 3399 ticks later, about 90 to 170 seconds.
                state.randomCheck = 1_800 + player.getRandom().nextInt(1_600);
                // 339 * 20 = 6780 eligible ticks, about 339 seconds, before item removal and the
                // step and spin payloads can occur.
                if (state.awakeTicks >= 339L * 20L) {
                    if (player.getRandom().nextInt(18) == 0) removeOneMundaneItem(player);
                    if (player.getRandom().nextInt(40) == 0 && !player.isPassenger()) {
                        ServerPlayNetworking.send(player, new IntrusionPayload(IntrusionPayload.STEP, 4));
                    }
                    if (player.getRandom().nextInt(65) == 0 && !player.isPassenger()) {
                        ServerPlayNetworking.send(player, new IntrusionPayload(IntrusionPayload.SPIN, 16));
                    }
                }
                // Side glimpses do not wait for the awake threshold; each random check has a 1 in
                // 18 chance.
                if (player.getRandom().nextInt(18) == 0) {
                    peripheralGlimpse(level, player);
                }
            }
            if (--state.trapCheck <= 0) {
                // Trap rolls come every 6000 to 11999 ticks, and each has only a 1 in 100 chance.
                state.trapCheck = 6_000 + player.getRandom().nextInt(6_000);
                if (player.getRandom().nextInt(100) == 0) placeDoorTrap(level, player);
            }
            if (--state.torchCheck <= 0) {
                // Torch rolls come every 2800 to 5199 ticks. The player must be underground at
                // night, more than 6 blocks below sea level (below 57 when sea level is 63), and
                // holding a torch in either hand. Then a 1 in 16 roll sends a payload whose second
                // value is between 40 and 100.
                state.torchCheck = 2_800 + player.getRandom().nextInt(2_400);
                if (isNight(level) && player.getY() < level.getSeaLevel() - 6 && !level.canSeeSky(player.blockPosition())
                    && (player.getMainHandItem().is(Items.TORCH) || player.getOffhandItem().is(Items.TORCH))
                    && player.getRandom().nextInt(16) == 0) {
                    ServerPlayNetworking.send(player, new IntrusionPayload(IntrusionPayload.TORCH, 40 + player.getRandom().nextInt(61)));
                }
            }
        }
    }

    private static void removeOneMundaneItem(ServerPlayer player) {
        List<Integer> choices = new ArrayList<>();
        // Only the nine hotbar slots, 0 to 8, are candidates.
        for (int slot = 0; slot < 9; slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            // Enchanted or renamed stacks are never touched, even if the item is on the list.
            if (!stack.isEmpty() && EXPENDABLE.contains(stack.getItem()) && !stack.isEnchanted()
                && !stack.has(DataComponents.CUSTOM_NAME)) choices.add(slot);
        }
        if (choices.isEmpty()) return;
        int slot = choices.get(player.getRandom().nextInt(choices.size()));
        // Removes a single item from the chosen stack, not the whole stack.
        player.getInventory().removeItem(slot, 1);
        // Pushes the changed slot to the client right away.
        player.inventoryMenu.broadcastChanges();
    }

    /** Spawns a brief sighting off to one side of the player's view, where the line of sight is clear. */
    private static void peripheralGlimpse(ServerLevel level, ServerPlayer player) {
        Vec3 look = player.getLookAngle();
        // Looking almost straight up or down leaves no horizontal direction to offset from.
        if (look.x * look.x + look.z * look.z < 0.01) return;
        // Rotate the horizontal look direction towards a randomly chosen side.
        double side = player.getRandom().nextBoolean() ? 1.0 : -1.0;
        // 0.45 and 0.89 are close to the cosine and sine of about 63 degrees. Looking along +x
        // with side 1 gives (0.45, 0, 0.89), turned towards +z. Normalising restores unit length
        // when pitch has shortened the horizontal part.
        Vec3 angle = new Vec3(look.x * 0.45 - look.z * side * 0.89, 0.0, look.z * 0.45 + look.x * side * 0.89).normalize();
        // Tries 11, 14 and 17 blocks out; 20 is past the limit, so there are at most three
        // attempts.
        for (int distance = 11; distance <= 18; distance += 3) {
            // Uses the player's foot height, so the spot must be roughly level with the player.
            BlockPos pos = BlockPos.containing(player.getX() + angle.x * distance, player.getY(), player.getZ() + angle.z * distance);
            if (!level.hasChunkAt(pos) || !level.getBlockState(pos).isAir()
                || !level.getBlockState(pos.above()).isAir() || !level.getBlockState(pos.below()).isSolid()) continue;
            Vec3 eye = player.getEyePosition();
            // Traces from the eyes to half a block above the spot's centre, ignoring the player
            // and fluids; any colliding block makes that spot fail.
            BlockHitResult sight = level.clip(new ClipContext(
                eye,
                Vec3.atCenterOf(pos).add(0.0, 0.5, 0.0),
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                player
            ));
            if (sight.getType() != HitResult.Type.MISS) continue;
            HerobrineEntity apparition = new HerobrineEntity(ModEntityTypes.HEROBRINE, level);
            apparition.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
            apparition.configureSighting(60, 10);
            level.addFreshEntity(apparition);
            // At most one apparition per glimpse: the nearest clear spot wins.
            return;
        }
    }

    private static void placeDoorTrap(ServerLevel level, ServerPlayer owner) {
        BlockPos door = HorrorDirector.homeDoor(owner);
        // A distSqr of 2500 means 50 blocks. The owner, and below every player in the level, must
        // be at least that far from the door.
        if (door == null || TRAPPED_DOORS.contains(door) || !level.hasChunkAt(door)
            || owner.blockPosition().distSqr(door) < 2_500.0 || !(level.getBlockState(door).getBlock() instanceof DoorBlock)) return;
        for (ServerPlayer player : level.players()) {
            if (player.blockPosition().distSqr(door) < 2_500.0) return;
        }
        BlockState doorState = level.getBlockState(door);
        Direction forward = doorState.getValue(DoorBlock.FACING);
        BlockPos first = door.relative(forward);
        BlockPos second = door.relative(forward.getOpposite());
        // The block the door faces counts as outside only when sky is visible above it and not
        // above the opposite block.
        boolean firstIsOutside = level.hasChunkAt(first) && level.hasChunkAt(second)
            && level.canSeeSky(first.above()) && !level.canSeeSky(second.above());
        // When the outside is known, the inside square is tried first; otherwise the facing side
        // is tried first.
        Direction[] sides = firstIsOutside
            ? new Direction[]{forward.getOpposite(), forward}
            : new Direction[]{forward, forward.getOpposite()};
        for (Direction side : sides) {
            BlockPos plate = door.relative(side);
            BlockPos floor = plate.below();
            BlockPos explosive = floor.below();
            // A side qualifies only if it has two air blocks and a solid floor without a block
            // entity. The block below that floor must also be plain stone, dirt or deepslate with
            // no block entity.
            if (!level.hasChunkAt(plate) || !level.getBlockState(plate).isAir()
                || !level.getBlockState(plate.above()).isAir() || !level.getBlockState(floor).isSolid()
                || level.getBlockEntity(floor) != null || !isReplaceableStone(level.getBlockState(explosive))
                || level.getBlockEntity(explosive) != null) continue;
            // The TNT replaces the block beneath the floor, hidden under the square where the
            // plate goes.
            level.setBlock(explosive, Blocks.TNT.defaultBlockState(), Block.UPDATE_CLIENTS | Block.UPDATE_NEIGHBORS);
            level.setBlock(plate, (owner.getRandom().nextBoolean() ? Blocks.OAK_PRESSURE_PLATE : Blocks.STONE_PRESSURE_PLATE)
                .defaultBlockState(), Block.UPDATE_CLIENTS | Block.UPDATE_NEIGHBORS);
            // The door is recorded only after a plate is placed, so a failed attempt can be
            // retried on a later roll.
            TRAPPED_DOORS.add(door.immutable());
            return;
        }
    }

    private static boolean isReplaceableStone(BlockState state) {
        return state.is(Blocks.STONE) || state.is(Blocks.DIRT) || state.is(Blocks.COBBLESTONE)
            || state.is(Blocks.DEEPSLATE) || state.is(Blocks.COBBLED_DEEPSLATE);
    }

    private static boolean isDiamondOre(BlockState state) {
        return state.is(Blocks.DIAMOND_ORE) || state.is(Blocks.DEEPSLATE_DIAMOND_ORE);
    }

    private static int storedDiamondCount(ServerPlayer player) {
        // The first tag with the prefix decides the result: its suffix is clamped to 0..64, and a
        // non-numeric suffix gives 0.
        for (String tag : player.entityTags()) {
            if (tag.startsWith(STOLEN_DIAMOND_TAG)) {
                try {
                    return Math.min(64, Math.max(0, Integer.parseInt(tag.substring(STOLEN_DIAMOND_TAG.length()))));
                } catch (NumberFormatException ignored) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /** Replaces the player's stolen-diamond tag with one holding the incremented count, capped at 64. */
    private static void rememberStolenDiamond(ServerPlayer player) {
        int count = storedDiamondCount(player);
        // Iterates a copy because removeTag changes the live tag set.
        for (String tag : Set.copyOf(player.entityTags())) {
            if (tag.startsWith(STOLEN_DIAMOND_TAG)) player.removeTag(tag);
        }
        player.addTag(STOLEN_DIAMOND_TAG + Math.min(64, count + 1));
    }

    /**
     * Checks the four horizontal neighbours in Direction.values() order and returns the first that
     * qualifies, or null.
     */
    private static BlockPos findHidingPlace(ServerLevel level, ServerPlayer player, BlockPos ore) {
        for (Direction direction : Direction.values()) {
            if (direction.getAxis() == Direction.Axis.Y) continue;
            BlockPos behind = ore.relative(direction);
            if (!level.hasChunkAt(behind) || !level.getBlockState(behind).isAir()
                || !level.getBlockState(behind.above()).isAir() || !level.getBlockState(behind.below()).isSolid()) continue;
            Vec3 fromPlayer = Vec3.atCenterOf(behind).subtract(player.position());
            Vec3 fromOre = Vec3.atCenterOf(behind).subtract(Vec3.atCenterOf(ore));
            // A positive dot product means the spot lies on the far side of the ore from the
            // player along this direction. For example, with the ore at x 0 and the player at x
            // -5, the east spot at centre x 1.5 gives positive x for both vectors. The length
            // check also keeps the spot at least 3 blocks from the player's feet.
            if (fromPlayer.dot(fromOre) > 0.0 && fromPlayer.lengthSqr() >= 9.0) return behind;
        }
        return null;
    }

    private static boolean isNight(ServerLevel level) {
        // floorMod keeps the time of day in 0..23999 even if the clock value is negative.
        long time = Math.floorMod(level.getOverworldClockTime(), 24_000);
        return time >= 13_000 && time <= 23_000;
    }

    private static void tickEggs(ServerLevel level) {
        Iterator<EggWatch> iterator = EGGS.iterator();
        while (iterator.hasNext()) {
            EggWatch watch = iterator.next();
            // Each level visits only its own watches, so a watch is checked once per tick of its
            // dimension.
            if (watch.level != level) continue;
            boolean detected = false;
            for (HerobrineEntity entity : level.getEntitiesOfClass(HerobrineEntity.class, new AABB(watch.position).inflate(4.0))) {
                // Only a freshly spawned Herobrine that was not there before the egg was used counts.
                if (entity.tickCount <= 4 && !watch.existing.contains(entity.getUUID())) {
                    level.playSound(null, entity.getX(), entity.getY(), entity.getZ(),
                        SoundEvents.AMBIENT_CAVE.value(), SoundSource.AMBIENT, 1.0F, 1.0F);
                    detected = true;
                    break;
                }
            }
            // The watch ends at the first detection or after its 4-tick window, so the sound plays
            // at most once per egg use.
            if (detected || level.getGameTime() >= watch.expiry) iterator.remove();
        }
    }

    private static void tickOreDrops(ServerLevel level) {
        Iterator<Map.Entry<BlockPos, OreWatch>> iterator = ORES.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<BlockPos, OreWatch> entry = iterator.next();
            OreWatch watch = entry.getValue();
            // Watches end after their 120-tick window, or as soon as the apparition is gone,
            // whether or not the ore was broken.
            if (level.getGameTime() > watch.expiry || watch.apparition.isRemoved()) {
                iterator.remove();
                continue;
            }
            if (watch.brokenAt < 0L) continue;
            // Take one diamond from a fresh drop that was not lying there when the watch began.
            boolean stolen = false;
            // Searches a 1.3-block margin around the ore block; tickCount <= 4 limits it to items
            // that appeared just now.
            for (ItemEntity item : level.getEntitiesOfClass(ItemEntity.class, new AABB(entry.getKey()).inflate(1.3))) {
                if (item.getItem().is(Items.DIAMOND) && !watch.existingDrops.contains(item.getUUID()) && item.tickCount <= 4) {
                    ItemStack drop = item.getItem();
                    // Takes exactly one diamond. An emptied entity is discarded; otherwise the
                    // shrunk stack is set back on the entity.
                    drop.shrink(1);
                    if (drop.isEmpty()) item.discard();
                    else item.setItem(drop);
                    watch.apparition.storeStolenDiamond();
                    // An offline owner gives null; the apparition still keeps the diamond, but the
                    // tag count is not raised.
                    ServerPlayer owner = level.getServer().getPlayerList().getPlayer(watch.owner);
                    if (owner != null) rememberStolenDiamond(owner);
                    stolen = true;
                    break;
                }
            }
            // One theft ends the watch, so at most one diamond is taken per ore. Without a
            // matching drop, the watch closes 4 ticks after the break.
            if (stolen || level.getGameTime() - watch.brokenAt > 4L) iterator.remove();
        }
    }

    /**
     * Countdowns drop by one per eligible tick. The first random roll comes after 2400 ticks, the
     * first trap roll after 6000 and the first torch roll after 3600.
     */
    private static final class State {
        private long awakeTicks;
        private int randomCheck = 2_400;
        private int trapCheck = 6_000;
        private int torchCheck = 3_600;
    }

    private static final class OreWatch {
        private final UUID owner;
        private final HerobrineEntity apparition;
        private final long expiry;
        private final Set<UUID> existingDrops;
        /**
         * -1 means the owner has not broken the ore yet, and tickOreDrops keeps waiting.
         */
        private long brokenAt = -1L;

        private OreWatch(UUID owner, HerobrineEntity apparition, long expiry, Set<UUID> existingDrops) {
            this.owner = owner;
            this.apparition = apparition;
            this.expiry = expiry;
            this.existingDrops = existingDrops;
        }
    }

    /**
     * Holds the level so tickEggs, which runs for every level, handles only watches from the level
     * being ticked.
     */
    private record EggWatch(ServerLevel level, BlockPos position, UUID owner, long expiry, Set<UUID> existing) {}
}
