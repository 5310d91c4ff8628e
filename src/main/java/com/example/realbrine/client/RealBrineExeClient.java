/*
 * Client initializer that wires up the intrusion, chest and torch animations, the Herobrine model
 * layer and entity renderers, and the networking, connection, tick, command and HUD hooks. Static
 * state links these hooks: a jumpscare end time set by a payload, a join countdown started on
 * connect, and an identity set of loaded HerobrineEntity instances. Load and unload events
 * maintain that set, and it is pruned again before each read. Join and disconnect reset this state
 * so nothing carries over between worlds. Four HUD layers draw night darkness, a build label, the
 * jumpscare image and a proximity fog.
 */
package com.example.realbrine.client;

import com.example.realbrine.RealBrineExe;
import com.example.realbrine.client.entity.HerobrineChickenRenderer;
import com.example.realbrine.client.entity.HerobrineCowRenderer;
import com.example.realbrine.client.entity.HerobrineEntityModel;
import com.example.realbrine.client.entity.HerobrineEntityRenderer;
import com.example.realbrine.client.entity.HerobrineHuskRenderer;
import com.example.realbrine.client.entity.HerobrinePigRenderer;
import com.example.realbrine.client.entity.HerobrineSheepRenderer;
import com.example.realbrine.client.entity.HerobrineSkeletonRenderer;
import com.example.realbrine.client.entity.HerobrineVillagerRenderer;
import com.example.realbrine.client.entity.HerobrineWolfRenderer;
import com.example.realbrine.client.entity.HerobrineZombieRenderer;
import com.example.realbrine.client.entity.ModEntityModelLayers;
import com.example.realbrine.entity.HerobrineEntity;
import com.example.realbrine.entity.ModEntityTypes;
import com.example.realbrine.network.JumpscarePayload;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.ChatFormatting;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public final class RealBrineExeClient implements ClientModInitializer {
	/**
	 * Ticks in one day. The night constants below are positions within that day, read by
	 * renderNightDarkness.
	 */
	private static final int TICKS_PER_DAY = 24000;
	private static final int NIGHT_START = 13000;
	private static final int NIGHT_FULL_DARK = 14000;
	private static final int NIGHT_FADE_OUT = 22000;
	private static final int NIGHT_END = 23000;
	/**
	 * Peak alpha of the night overlay out of 255, about 15 percent black.
	 */
	private static final int MAX_DARK_ALPHA = 38;
	private static final String ALPHA_BUILD_TEXT = "Minecraft Alpha H-0";
	/**
	 * Delay before the join message; at 20 ticks per second, 750 is 37.5 seconds.
	 */
	private static final int HEROBRINE_JOIN_DELAY_TICKS = 750;
	/**
	 * -1 means no countdown is pending. JOIN sets it and the end-of-tick hook counts it down.
	 */
	private static int herobrineJoinCountdown = -1;
	private static boolean herobrineJoinMessageShown = false;
	private static final Identifier JUMPSCARE_TEXTURE = RealBrineExe.id("textures/gui/herobrine_jumpscare.png");
	private static final int JUMPSCARE_TEXTURE_WIDTH = 1920;
	private static final int JUMPSCARE_TEXTURE_HEIGHT = 1080;
	/**
	 * Long.MIN_VALUE lies before any game time, so the jumpscare layer draws nothing until a
	 * payload arrives.
	 */
	private static long jumpscareEndGameTime = Long.MIN_VALUE;
	/**
	 * Identity-based, so membership is by object instance rather than by equals.
	 */
	private static final Set<HerobrineEntity> TRACKED_HEROBRINES = Collections.newSetFromMap(new IdentityHashMap<>());

	@Override
	public void onInitializeClient() {
		ClientIntrusions.initialize();
		ChestOpeningAnimation.initialize();
		TorchPoseAnimation.initialize();
		ModelLayerRegistry.registerModelLayer(ModEntityModelLayers.HEROBRINE, HerobrineEntityModel::createBodyLayer);
		EntityRenderers.register(ModEntityTypes.HEROBRINE, HerobrineEntityRenderer::new);
		EntityRenderers.register(ModEntityTypes.HEROBRINE_COW, HerobrineCowRenderer::new);
		EntityRenderers.register(ModEntityTypes.HEROBRINE_VILLAGER, HerobrineVillagerRenderer::new);
		EntityRenderers.register(ModEntityTypes.HEROBRINE_SHEEP, HerobrineSheepRenderer::new);
		EntityRenderers.register(ModEntityTypes.HEROBRINE_PIG, HerobrinePigRenderer::new);
		EntityRenderers.register(ModEntityTypes.HEROBRINE_CHICKEN, HerobrineChickenRenderer::new);
		EntityRenderers.register(ModEntityTypes.HEROBRINE_ZOMBIE, HerobrineZombieRenderer::new);
		EntityRenderers.register(ModEntityTypes.HEROBRINE_HUSK, HerobrineHuskRenderer::new);
		EntityRenderers.register(ModEntityTypes.HEROBRINE_WOLF, HerobrineWolfRenderer::new);
		EntityRenderers.register(ModEntityTypes.HEROBRINE_SKELETON, HerobrineSkeletonRenderer::new);
		ClientEntityEvents.ENTITY_LOAD.register((entity, level) -> {
			if (entity instanceof HerobrineEntity herobrine) {
				TRACKED_HEROBRINES.add(herobrine);
			}
		});
		ClientEntityEvents.ENTITY_UNLOAD.register((entity, level) -> {
			if (entity instanceof HerobrineEntity herobrine) {
				TRACKED_HEROBRINES.remove(herobrine);
			}
		});

		ClientPlayNetworking.registerGlobalReceiver(JumpscarePayload.TYPE, (payload, context) -> {
			var minecraft = context.client();
			if (minecraft.level != null) {
				// With game time 1000 and a duration of 40, the image is drawn while game time is
				// below 1040. A zero or negative duration still gives one tick.
				jumpscareEndGameTime = minecraft.level.getGameTime() + Math.max(1, payload.durationTicks());
			}
		});
		ClientPlayConnectionEvents.JOIN.register((handler, sender, minecraft) -> {
			herobrineJoinCountdown = HEROBRINE_JOIN_DELAY_TICKS;
			herobrineJoinMessageShown = false;
			TRACKED_HEROBRINES.clear();
		});
		ClientPlayConnectionEvents.DISCONNECT.register((handler, minecraft) -> {
			herobrineJoinCountdown = -1;
			herobrineJoinMessageShown = false;
			jumpscareEndGameTime = Long.MIN_VALUE;
			TRACKED_HEROBRINES.clear();
		});
		ClientTickEvents.END_CLIENT_TICK.register(minecraft -> {
			if (herobrineJoinMessageShown || herobrineJoinCountdown < 0) {
				return;
			}
			// The countdown pauses while there is no level or player, so only in-world ticks count
			// toward the delay.
			if (minecraft.level == null || minecraft.player == null) {
				return;
			}
			// The message shows on the same tick the counter reaches zero, so 750 means the
			// message appears on the 750th in-world tick.
			if (herobrineJoinCountdown > 0) {
				herobrineJoinCountdown--;
				if (herobrineJoinCountdown > 0) {
					return;
				}
			}

			minecraft.gui.hud.getChat().addClientSystemMessage(Component.literal("Herobrine joined the game")
				.withStyle(ChatFormatting.YELLOW));
			minecraft.level.playLocalSound(
				minecraft.player,
				SoundEvents.AMBIENT_CAVE.value(),
				SoundSource.MASTER,
				1.0F,
				1.0F
			);
			// Setting both values ends this hook's work until the next JOIN.
			herobrineJoinMessageShown = true;
			herobrineJoinCountdown = -1;
		});
		// In singleplayer every command is swallowed and answered with a fake error
		ClientSendMessageEvents.ALLOW_COMMAND.register(command -> {
			var minecraft = Minecraft.getInstance();
			// Outside singleplayer the command is allowed and goes to the server unchanged.
			if (minecraft.getSingleplayerServer() == null) {
				return true;
			}

			if (minecraft.gui != null && minecraft.gui.hud != null) {
				minecraft.gui.hud.getChat().addClientSystemMessage(
					Component.literal("Unknown or incomplete command, see below for error").withStyle(ChatFormatting.RED)
				);
				minecraft.gui.hud.getChat().addClientSystemMessage(
					Component.literal("/" + command + "<--[HERE]").withStyle(ChatFormatting.GRAY)
				);
			}
			// Returning false cancels sending the command.
			return false;
		});
		// Keeps the integrated server locked to survival without cheats or game rule editing
		ClientTickEvents.END_CLIENT_TICK.register(minecraft -> {
			// The screen is matched by class name string and closed on the tick it is seen.
			if (minecraft.gui.screen() != null
				&& minecraft.gui.screen().getClass().getName().equals("net.minecraft.client.gui.screens.options.InWorldGameRulesScreen")) {
				minecraft.gui.setScreen(null);
			}
			if (minecraft.getSingleplayerServer() == null || minecraft.player == null) {
				return;
			}

			var server = minecraft.getSingleplayerServer();
			var playerId = minecraft.player.getUUID();
			// These settings are reapplied every tick, so any change made elsewhere lasts at most
			// one tick. They are applied on the server thread, which owns that state.
			server.execute(() -> {
				server.setWorldAllowCommands(false);
				server.setGuestCommandAccess(false);
				server.setWorldGameType(GameType.SURVIVAL);
				server.setPersonalGameType(GameType.SURVIVAL);
				var serverPlayer = server.getPlayerList().getPlayer(playerId);
				// Only creative or spectator players are moved to survival; adventure mode is left
				// as is.
				if (serverPlayer != null && (serverPlayer.isCreative() || serverPlayer.isSpectator())) {
					serverPlayer.setGameMode(GameType.SURVIVAL);
				}
			});
		});
		// All four layers are attached before chat, so chat draws over them.
		HudElementRegistry.attachElementBefore(
			VanillaHudElements.CHAT,
			RealBrineExe.id("night_darkness"),
			RealBrineExeClient::renderNightDarkness
		);
		HudElementRegistry.attachElementBefore(
			VanillaHudElements.CHAT,
			RealBrineExe.id("alpha_label"),
			RealBrineExeClient::renderAlphaLabel
		);
		HudElementRegistry.attachElementBefore(
			VanillaHudElements.CHAT,
			RealBrineExe.id("jumpscare"),
			RealBrineExeClient::renderJumpscare
		);
		HudElementRegistry.attachElementBefore(
			VanillaHudElements.CHAT,
			RealBrineExe.id("herobrine_fog"),
			RealBrineExeClient::renderHerobrineFog
		);
	}

	/**
	 * Reports whether any tracked Herobrine is still loaded in the current level. With no level
	 * loaded, the set is emptied and the method returns false.
	 */
	public static boolean hasTrackedHerobrine() {
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.level == null) {
			TRACKED_HEROBRINES.clear();
			return false;
		}

		// Drops entities that are removed or belong to another level, such as ones left over from
		// before a dimension change.
		TRACKED_HEROBRINES.removeIf(herobrine -> herobrine.isRemoved() || herobrine.level() != minecraft.level);
		return !TRACKED_HEROBRINES.isEmpty();
	}

	private static void renderAlphaLabel(GuiGraphicsExtractor graphics, DeltaTracker tickCounter) {
		Minecraft minecraft = Minecraft.getInstance();
		// Nothing is drawn while the HUD is hidden.
		if (minecraft.gui.hud.isHidden()) {
			return;
		}

		// Opaque white text with shadow, two pixels from the top-left corner.
		graphics.text(minecraft.font, ALPHA_BUILD_TEXT, 2, 2, 0xFFFFFFFF, true);
	}

	private static void renderHerobrineFog(GuiGraphicsExtractor graphics, DeltaTracker tickCounter) {
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.level == null || minecraft.player == null) {
			return;
		}

		TRACKED_HEROBRINES.removeIf(herobrine -> herobrine.isRemoved() || herobrine.level() != minecraft.level);
		double closestDistanceSq = Double.POSITIVE_INFINITY;
		// Only Herobrines within 512 blocks count. Squared distances are compared so no square
		// root is taken per entity.
		double maxDistanceSq = 512.0D * 512.0D;
		for (HerobrineEntity herobrine : TRACKED_HEROBRINES) {
			double distanceSq = minecraft.player.distanceToSqr(herobrine);
			if (distanceSq <= maxDistanceSq) {
				closestDistanceSq = Math.min(closestDistanceSq, distanceSq);
			}
		}
		// Infinity means none are in range, so no fog is drawn.
		if (!Double.isFinite(closestDistanceSq)) {
			return;
		}

		double distance = Math.sqrt(closestDistanceSq);
		// Proximity is 1 at distance 0 and 0 at 512; a distance of 256 gives 0.5.
		float proximity = (float)Math.max(0.0D, Math.min(1.0D, 1.0D - distance / 512.0D));
		// Veil alpha ranges 18..36 and edge alpha 42..78; at proximity 0.5 they are 27 and 60.
		int veilAlpha = Math.round(18.0F + proximity * 18.0F);
		int edgeAlpha = Math.round(42.0F + proximity * 36.0F);
		int width = graphics.guiWidth();
		int height = graphics.guiHeight();
		// One ninth of the shorter side with a floor of 18, so a 480x270 GUI gets a 30-pixel band.
		int band = Math.max(18, Math.min(width, height) / 9);

		graphics.fill(0, 0, width, height, (veilAlpha << 24) | 0x1E2724);
		graphics.fill(0, 0, width, band, edgeAlpha << 24);
		graphics.fill(0, height - band, width, height, edgeAlpha << 24);
		// The side strips span only between the top and bottom bands, so the corners are not
		// darkened twice.
		graphics.fill(0, band, band, height - band, edgeAlpha << 24);
		graphics.fill(width - band, band, width, height - band, edgeAlpha << 24);
	}

	private static void renderNightDarkness(GuiGraphicsExtractor graphics, DeltaTracker tickCounter) {
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.level == null || minecraft.player == null) {
			return;
		}

		if (!minecraft.level.dimension().equals(Level.OVERWORLD)) {
			return;
		}

		// floorMod keeps the value in 0..23999 even for a negative clock.
		long time = Math.floorMod(minecraft.level.getOverworldClockTime(), TICKS_PER_DAY);
		if (time < NIGHT_START || time > NIGHT_END) {
			return;
		}

		float strength;
		if (time < NIGHT_FULL_DARK) {
			// Ramps in over 1000 ticks: at time 13500 strength is 0.5, giving alpha 19.
			strength = (time - NIGHT_START) / (float)(NIGHT_FULL_DARK - NIGHT_START);
		} else if (time > NIGHT_FADE_OUT) {
			// Ramps out symmetrically: at time 22500 strength is 0.5.
			strength = (NIGHT_END - time) / (float)(NIGHT_END - NIGHT_FADE_OUT);
		} else {
			strength = 1.0F;
		}

		int alpha = Math.max(0, Math.min(MAX_DARK_ALPHA, Math.round(MAX_DARK_ALPHA * strength)));
		// At exactly 13000 or 23000 the strength is 0, so nothing is drawn.
		if (alpha == 0) {
			return;
		}

		int color = alpha << 24;
		graphics.fill(0, 0, graphics.guiWidth(), graphics.guiHeight(), color);
	}

	private static void renderJumpscare(GuiGraphicsExtractor graphics, DeltaTracker tickCounter) {
		Minecraft minecraft = Minecraft.getInstance();
		// The image shows only while game time is below the stored end time.
		if (minecraft.level == null || minecraft.player == null || minecraft.level.getGameTime() >= jumpscareEndGameTime) {
			return;
		}

		int width = graphics.guiWidth();
		int height = graphics.guiHeight();
		// The image is stretched to the whole GUI without keeping its aspect ratio. The region
		// passed is the whole texture, so the full image is used.
		graphics.blit(RenderPipelines.GUI_TEXTURED, JUMPSCARE_TEXTURE, 0, 0, 0.0F, 0.0F, width, height, JUMPSCARE_TEXTURE_WIDTH, JUMPSCARE_TEXTURE_HEIGHT, JUMPSCARE_TEXTURE_WIDTH, JUMPSCARE_TEXTURE_HEIGHT);
	}
}
