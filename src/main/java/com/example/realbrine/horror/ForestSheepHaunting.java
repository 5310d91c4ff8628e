/*
 * Runs once per level tick in the overworld and drives two separate effects for each player. One
 * picks a natural forest tree the player is looking at, then strips its base log later, once the
 * player has walked away. The other now and then removes an unwatched adult sheep and leaves its
 * wool and mutton on the ground. initialize hooks tick to the end of every level tick and empties
 * the per-player State map when the server stops. Each State keeps its own absolute game-time
 * deadlines, so the tree and sheep schedules never wait on each other.
 */
package com.example.realbrine.horror;

import com.example.realbrine.entity.HerobrineSheepEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class ForestSheepHaunting {
	/**
	 * Keyed by player UUID; entries stay until the server stops and the whole map is cleared.
	 */
	private static final Map<UUID, State> STATES = new HashMap<>();

	private ForestSheepHaunting() {
	}

	public static void initialize() {
		ServerTickEvents.END_LEVEL_TICK.register(ForestSheepHaunting::tick);
		ServerLifecycleEvents.SERVER_STOPPED.register(server -> STATES.clear());
	}

	private static void tick(ServerLevel level) {
		if (!level.dimension().equals(Level.OVERWORLD)) return;
		for (ServerPlayer player : level.players()) {
			// Players who are dead, spectating, not awake per HorrorDirector, or inside
			// HomeHauntings' new-home grace get no effects and keep their timers frozen.
			if (!player.isAlive() || player.isSpectator() || !HorrorDirector.isAwake(player) || HomeHauntings.isNewHomeGrace(player)) continue;
			// A fresh State has every field at 0, so the first tree scan happens immediately and
			// no stripping cooldown applies.
			State state = STATES.computeIfAbsent(player.getUUID(), ignored -> new State());
			long now = level.getGameTime();
			// The tree logic runs at most once every 200 ticks.
			if (now >= state.nextTreeScan) {
				state.nextTreeScan = now + 200L;
				// A tree is chosen only when none is remembered, the post-stripping cooldown has
				// passed, and the player is in a forest biome.
				if (state.seenTree == null && now >= state.nextTreeEvent && level.getBiome(player.blockPosition()).is(BiomeTags.IS_FOREST)) {
					state.seenTree = findSeenNaturalTree(level, player);
					// nextInt(3601) yields 0..3600, so the tree becomes ready 3600 to 7200 ticks
					// after it was seen.
					if (state.seenTree != null) state.treeReadyAt = now + 3_600L + player.getRandom().nextInt(3_601);
				}
				// The player must be at least 24 blocks from the tree; squared distances are
				// compared, so 576.
				if (state.seenTree != null && now >= state.treeReadyAt && player.position().distanceToSqr(Vec3.atCenterOf(state.seenTree)) >= 24.0 * 24.0) {
					BlockPos tree = state.seenTree;
					// The remembered tree is dropped if its chunk is unloaded or it no longer
					// passes isNaturalTree, for example after being chopped.
					if (!level.hasChunkAt(tree) || !isNaturalTree(level, tree)) {
						state.seenTree = null;
					} else if (player.position().distanceToSqr(Vec3.atCenterOf(tree)) <= 80.0 * 80.0 && !anyPlayerNear(level, tree, 12)) {
						BlockState original = level.getBlockState(tree);
						Block stripped = strippedLog(original);
						if (stripped != null) {
							// Keep the original axis so the stripped log lines up with the trunk.
							// UPDATE_ALL updates neighbours and sends the change to clients.
							level.setBlock(tree, stripped.defaultBlockState().setValue(RotatedPillarBlock.AXIS, original.getValue(RotatedPillarBlock.AXIS)), Block.UPDATE_ALL);
							state.seenTree = null;
							// The next tree can be chosen only after a 7200 to 14400 tick
							// cooldown.
							state.nextTreeEvent = now + 7_200L + player.getRandom().nextInt(7_201);
						}
					}
				}
			}
			// Zero means unscheduled, so the first sheep check comes 2400 to 4800 ticks after the
			// player first gets a State.
			if (state.nextSheepCheck == 0L) state.nextSheepCheck = now + 2_400L + player.getRandom().nextInt(2_401);
			if (now >= state.nextSheepCheck) {
				state.nextSheepCheck = now + 2_400L + player.getRandom().nextInt(2_401);
				// Each check succeeds one time in four, so on average a sheep goes missing every
				// fourth check.
				if (player.getRandom().nextInt(4) == 0) vanishOneSheep(level, player);
			}
		}
	}

	/**
	 * Tries up to 48 random spots, offset -9..9 horizontally and -2..2 vertically from the player.
	 * It returns the first that is a natural tree, lies in front of the player, and is the first
	 * solid block hit from the eyes; otherwise it returns null.
	 */
	private static BlockPos findSeenNaturalTree(ServerLevel level, ServerPlayer player) {
		BlockPos center = player.blockPosition();
		for (int i = 0; i < 48; i++) {
			BlockPos pos = center.offset(player.getRandom().nextInt(19) - 9, player.getRandom().nextInt(5) - 2, player.getRandom().nextInt(19) - 9);
			if (!level.hasChunkAt(pos) || !isNaturalTree(level, pos)) continue;
			Vec3 toward = Vec3.atCenterOf(pos).subtract(player.getEyePosition()).normalize();
			// Both vectors are unit length, so a dot product of 0.45 allows roughly 63 degrees off
			// the look direction.
			if (player.getLookAngle().dot(toward) < 0.45) continue;
			if (level.clip(new ClipContext(player.getEyePosition(), Vec3.atCenterOf(pos), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).getBlockPos().equals(pos)) return pos.immutable();
		}
		return null;
	}

	/**
	 * Accepts a vertical oak, birch or spruce log with the same block two more times above it. It
	 * must stand on grass, dirt or podzol in a forest biome, with any leaves in the 5x4x5 box from
	 * 2 to 5 blocks above.
	 */
	private static boolean isNaturalTree(ServerLevel level, BlockPos base) {
		if (!level.hasChunkAt(base) || !level.hasChunkAt(base.above(5)) || !level.hasChunkAt(base.below())) return false;
		BlockState log = level.getBlockState(base);
		if (strippedLog(log) == null || !log.getValue(RotatedPillarBlock.AXIS).equals(Direction.Axis.Y)) return false;
		if (!level.getBlockState(base.above()).is(log.getBlock()) || !level.getBlockState(base.above(2)).is(log.getBlock())) return false;
		BlockState soil = level.getBlockState(base.below());
		if (!soil.is(Blocks.GRASS_BLOCK) && !soil.is(Blocks.DIRT) && !soil.is(Blocks.PODZOL)) return false;
		if (!level.getBiome(base).is(BiomeTags.IS_FOREST)) return false;
		for (int y = 2; y <= 5; y++)
			for (int x = -2; x <= 2; x++)
				for (int z = -2; z <= 2; z++) {
					BlockPos leaf = base.offset(x, y, z);
					if (level.hasChunkAt(leaf) && level.getBlockState(leaf).is(BlockTags.LEAVES)) return true;
				}
		return false;
	}

	/**
	 * Returning null for any other block also makes isNaturalTree reject it.
	 */
	private static Block strippedLog(BlockState state) {
		if (state.is(Blocks.OAK_LOG)) return Blocks.STRIPPED_OAK_LOG;
		if (state.is(Blocks.BIRCH_LOG)) return Blocks.STRIPPED_BIRCH_LOG;
		if (state.is(Blocks.SPRUCE_LOG)) return Blocks.STRIPPED_SPRUCE_LOG;
		return null;
	}

	/**
	 * The comparison is strict, so with radius 12 a player exactly 12 blocks from the block centre
	 * does not count.
	 */
	private static boolean anyPlayerNear(ServerLevel level, BlockPos pos, int radius) {
		Vec3 center = Vec3.atCenterOf(pos);
		for (ServerPlayer player : level.players()) if (player.position().distanceToSqr(center) < radius * radius) return true;
		return false;
	}

	private static void vanishOneSheep(ServerLevel level, ServerPlayer player) {
		// Candidates lie within 32 blocks horizontally and 12 vertically of the player's block.
		// Excluded are HerobrineSheepEntity, dead, baby, sheared or named sheep, any closer than
		// 14 blocks, and any in a pen.
		List<Sheep> candidates = level.getEntitiesOfClass(Sheep.class, new AABB(player.blockPosition()).inflate(32.0, 12.0, 32.0), candidate ->
			!(candidate instanceof HerobrineSheepEntity) && candidate.isAlive() && !candidate.isBaby() && !candidate.isSheared() && !candidate.hasCustomName() && candidate.distanceToSqr(player) >= 14.0 * 14.0 && !HomeHauntings.isInPen(level, candidate.blockPosition()));
		if (candidates.isEmpty()) return;
		Sheep sheep = candidates.get(player.getRandom().nextInt(candidates.size()));
		BlockPos at = sheep.blockPosition();
		// Gives up if another player stands within 12 blocks of the chosen sheep; no other
		// candidate is tried.
		if (!level.hasChunkAt(at) || anyPlayerNear(level, at, 12)) return;
		ItemStack wool = new ItemStack(woolFor(sheep.getColor()));
		ItemStack meat = new ItemStack(Items.MUTTON, 1 + player.getRandom().nextInt(2));
		// The position is captured before discard; the drops appear 0.15 above the sheep's feet.
		double x = sheep.getX(), y = sheep.getY() + 0.15, z = sheep.getZ();
		sheep.discard();
		level.addFreshEntity(new ItemEntity(level, x, y, z, wool));
		level.addFreshEntity(new ItemEntity(level, x, y, z, meat));
	}

	/**
	 * Builds the vanilla wool id from the enum name, e.g. LIGHT_BLUE becomes
	 * minecraft:light_blue_wool.
	 */
	static Item woolFor(DyeColor color) {
		return BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("minecraft", color.name().toLowerCase(Locale.ROOT) + "_wool"));
	}

	private static final class State {
		long nextTreeScan, nextTreeEvent, treeReadyAt, nextSheepCheck;
		BlockPos seenTree;
	}
}
