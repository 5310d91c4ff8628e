package com.example.realbrine.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.inventory.ChestMenu;

public final class ChestOpeningAnimation {
	private static float progress;

	private ChestOpeningAnimation() {
	}

	public static void initialize() {
		ClientTickEvents.END_CLIENT_TICK.register(minecraft -> {
			if (minecraft.player == null) {
				progress = 0.0F;
				return;
			}
			float target = minecraft.player.containerMenu instanceof ChestMenu ? 1.0F : 0.0F;
			// Eases like the torch pose: 22% of the remaining gap each tick, snapping once within
			// 0.002.
			progress = Mth.lerp(0.22F, progress, target);
			if (Math.abs(progress - target) < 0.002F) {
				progress = target;
			}
		});
	}

	public static float poseWeight(int entityId) {
		// Only the local player's own chest is known here; every other model keeps its pose.
		Minecraft minecraft = Minecraft.getInstance();
		return minecraft.player != null && entityId == minecraft.player.getId() ? progress : 0.0F;
	}
}
