/*
 * Lets a player summon a brief Herobrine sighting by lighting fire on an altar of netherrack over
 * HEROBRINE_NETHERRACK over two gold blocks. The use-block callback only records a pending
 * ignition. The level tick confirms the fire a couple of ticks later and calls activate, which
 * strikes lightning, starts rain and spawns Herobrine. tickAppearances then holds Herobrine at its
 * anchor until a random delay ends, sends the jumpscare to the lighting player and makes Herobrine
 * vanish. Both tracking maps are per level and are emptied when the server stops.
 */
package com.example.realbrine.horror;

import com.example.realbrine.block.ModBlocks;
import com.example.realbrine.entity.HerobrineEntity;
import com.example.realbrine.entity.ModEntityTypes;
import com.example.realbrine.network.JumpscarePayload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public final class HerobrineRitual {
	/**
	 * Counted down once per level tick before the fire is checked.
	 */
	private static final int IGNITION_VERIFY_DELAY = 2;
	private static final int SCARE_DELAY_MIN = 20;
	private static final int SCARE_DELAY_MAX = 50;
	private static final int JUMPSCARE_DURATION = 40;
	/**
	 * Rain lasts 6000 to 12000 ticks, that is 5 to 10 minutes at 20 ticks per second.
	 */
	private static final int RAIN_DURATION_MIN = 6_000;
	private static final int RAIN_DURATION_MAX = 12_000;

	/**
	 * Keyed by the top netherrack, so extra clicks on the same altar before verification keep only
	 * the first player and countdown.
	 */
	private static final Map<ServerLevel, Map<BlockPos, PendingIgnition>> PENDING_IGNITIONS = new HashMap<>();
	private static final Map<ServerLevel, List<RitualAppearance>> APPEARANCES = new HashMap<>();

	private HerobrineRitual() {
	}

	public static void initialize() {
		UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
			// Every branch returns PASS, so vanilla handling continues and the flint and steel
			// still places its fire.
			if (!(level instanceof ServerLevel serverLevel) || !(player instanceof ServerPlayer serverPlayer) || player.isSpectator()) return InteractionResult.PASS;
			// Only a click on the top face with flint and steel counts.
			if (!player.getItemInHand(hand).is(Items.FLINT_AND_STEEL) || hitResult.getDirection() != Direction.UP) return InteractionResult.PASS;
			BlockPos topNetherrack = hitResult.getBlockPos();
			if (!isCompleteAltar(serverLevel, topNetherrack)) return InteractionResult.PASS;
			// The fire is only placed after this callback returns, so check for it a few ticks later.
			PENDING_IGNITIONS.computeIfAbsent(serverLevel, ignored -> new HashMap<>())
				.putIfAbsent(topNetherrack.immutable(), new PendingIgnition(topNetherrack.immutable(), serverPlayer.getUUID(), IGNITION_VERIFY_DELAY));
			return InteractionResult.PASS;
		});

		ServerTickEvents.END_LEVEL_TICK.register(HerobrineRitual::tickLevel);
		ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
			PENDING_IGNITIONS.clear();
			APPEARANCES.clear();
		});
	}

	private static void tickLevel(ServerLevel level) {
		tickPendingIgnitions(level);
		tickAppearances(level);
	}

	private static void tickPendingIgnitions(ServerLevel level) {
		Map<BlockPos, PendingIgnition> pending = PENDING_IGNITIONS.get(level);
		if (pending == null || pending.isEmpty()) return;
		Iterator<Map.Entry<BlockPos, PendingIgnition>> iterator = pending.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<BlockPos, PendingIgnition> entry = iterator.next();
			PendingIgnition ignition = entry.getValue();
			// With a delay of 2, the first tick stores 1 and the second reaches 0 and verifies.
			int ticks = ignition.ticksRemaining() - 1;
			if (ticks > 0) {
				entry.setValue(new PendingIgnition(ignition.topNetherrack(), ignition.playerId(), ticks));
				continue;
			}
			// The entry is removed before the check, so a failed verification is dropped rather
			// than retried.
			iterator.remove();
			BlockPos top = ignition.topNetherrack();
			BlockPos firePos = top.above();
			if (isCompleteAltar(level, top) && level.getBlockState(firePos).is(Blocks.FIRE)) {
				ServerPlayer player = level.getServer().getPlayerList().getPlayer(ignition.playerId());
				// The lighter must still be online, not spectating, and in this same level.
				if (player != null && !player.isSpectator() && player.level() == level) activate(level, player, top);
			}
		}
		// Removing the empty map lets later ticks return early.
		if (pending.isEmpty()) PENDING_IGNITIONS.remove(level);
	}

	private static void activate(ServerLevel level, ServerPlayer player, BlockPos topNetherrack) {
		BlockPos manifestationPos = topNetherrack.above();
		LightningBolt lightning = new LightningBolt(EntityTypes.LIGHTNING_BOLT, level);
		lightning.setPos(new Vec3(manifestationPos));
		level.addFreshEntity(lightning);

		// Clear-weather time 0, rain for the chosen duration, raining on and thunder off.
		level.getServer().setWeatherParameters(0, randomBetween(player, RAIN_DURATION_MIN, RAIN_DURATION_MAX), true, false);

		HerobrineEntity herobrine = new HerobrineEntity(ModEntityTypes.HEROBRINE, level);
		Vec3 anchor = new Vec3(manifestationPos.getX() + 0.5, manifestationPos.getY(), manifestationPos.getZ() + 0.5);
		herobrine.setPos(anchor.x, anchor.y, anchor.z);
		int scareDelay = randomBetween(player, SCARE_DELAY_MIN, SCARE_DELAY_MAX);
		herobrine.configureSighting(scareDelay + 120, scareDelay + 100);
		// If the spawn is refused, the lightning and rain have already happened, but no sound
		// plays and no appearance is tracked.
		if (!level.addFreshEntity(herobrine)) return;
		level.playSound(null, anchor.x, anchor.y, anchor.z, SoundEvents.AMBIENT_CAVE.value(), SoundSource.AMBIENT, 1.0F, 1.0F);
		APPEARANCES.computeIfAbsent(level, ignored -> new ArrayList<>())
			.add(new RitualAppearance(herobrine, player.getUUID(), anchor, scareDelay));
	}

	private static void tickAppearances(ServerLevel level) {
		List<RitualAppearance> appearances = APPEARANCES.get(level);
		if (appearances == null || appearances.isEmpty()) return;
		Iterator<RitualAppearance> iterator = appearances.iterator();
		// Records are immutable, so a countdown step swaps in a new record. These are gathered
		// here and added after the loop, because adding during iteration would break the iterator.
		List<RitualAppearance> replacements = new ArrayList<>();
		while (iterator.hasNext()) {
			RitualAppearance appearance = iterator.next();
			HerobrineEntity herobrine = appearance.herobrine();
			if (herobrine.isRemoved()) {
				iterator.remove();
				continue;
			}
			// Hold the sighting still at its anchor until the scare fires.
			herobrine.setPos(appearance.anchor().x, appearance.anchor().y, appearance.anchor().z);
			// Velocity is cleared too, so nothing carries the entity away between ticks.
			herobrine.setDeltaMovement(Vec3.ZERO);
			// activate runs earlier in the same tick, so a new appearance is decremented on its
			// first tick. With scareDelay 20, the scare fires on the 20th call, 19 ticks after
			// activation.
			int ticks = appearance.ticksRemaining() - 1;
			if (ticks > 0) {
				iterator.remove();
				replacements.add(new RitualAppearance(herobrine, appearance.playerId(), appearance.anchor(), ticks));
				continue;
			}
			ServerPlayer player = level.getServer().getPlayerList().getPlayer(appearance.playerId());
			if (player != null && !player.isSpectator() && player.level() == level) {
				ServerPlayNetworking.send(player, new JumpscarePayload(JUMPSCARE_DURATION));
				level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.ENDERMAN_SCREAM, SoundSource.HOSTILE, 1.0F, 1.0F);
			}
			// Herobrine vanishes even when the player has left, so the sighting never lingers.
			herobrine.vanishNow();
			iterator.remove();
		}
		appearances.addAll(replacements);
		// Removing the empty list lets later ticks return early.
		if (appearances.isEmpty()) APPEARANCES.remove(level);
	}

	/**
	 * Reads four blocks downward from the clicked block: netherrack, HEROBRINE_NETHERRACK, then
	 * gold twice.
	 */
	private static boolean isCompleteAltar(ServerLevel level, BlockPos topNetherrack) {
		return level.getBlockState(topNetherrack).is(Blocks.NETHERRACK)
			&& level.getBlockState(topNetherrack.below()).is(ModBlocks.HEROBRINE_NETHERRACK)
			&& level.getBlockState(topNetherrack.below(2)).is(Blocks.GOLD_BLOCK)
			&& level.getBlockState(topNetherrack.below(3)).is(Blocks.GOLD_BLOCK);
	}

	/**
	 * Both ends are inclusive; for 20..50 this calls nextInt(31) and adds 20.
	 */
	private static int randomBetween(ServerPlayer player, int min, int max) {
		return min + player.getRandom().nextInt((max - min) + 1);
	}

	private record PendingIgnition(BlockPos topNetherrack, UUID playerId, int ticksRemaining) {
	}

	private record RitualAppearance(HerobrineEntity herobrine, UUID playerId, Vec3 anchor, int ticksRemaining) {
	}
}
