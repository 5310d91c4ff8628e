/*
 * Smooths a 0-to-1 weight for whether the left hand holds any kind of torch. On each end of tick,
 * progress moves 22 percent of the way toward the target. leftHandWeight blends the last two tick
 * values for rendering, and without a player both values reset to 0.
 */
package com.example.realbrine.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class TorchPoseAnimation {
	private static float previous;
	private static float progress;

	private TorchPoseAnimation() {
	}

	public static void initialize() {
		ClientTickEvents.END_CLIENT_TICK.register(minecraft -> {
			// The old value is saved before updating, so leftHandWeight has both endpoints to
			// interpolate.
			previous = progress;
			if (minecraft.player == null) {
				previous = 0.0F;
				progress = 0.0F;
				return;
			}
			// The left hand is the main hand only for left-armed players; otherwise it is the
			// offhand.
			ItemStack leftHand = minecraft.player.getMainArm() == HumanoidArm.LEFT
				? minecraft.player.getMainHandItem()
				: minecraft.player.getOffhandItem();
			float target = isTorch(leftHand) ? 1.0F : 0.0F;
			progress = Mth.lerp(0.22F, progress, target);
			// Snaps to the target within 0.002, since repeated lerping would otherwise never
			// settle exactly.
			if (Math.abs(progress - target) < 0.002F) {
				progress = target;
			}
		});
	}

	public static float leftHandWeight(float partialTicks) {
		// Partial ticks are clamped to 0..1, so the result stays between previous and progress.
		return Mth.lerp(Mth.clamp(partialTicks, 0.0F, 1.0F), previous, progress);
	}

	public static boolean isTorch(ItemStack stack) {
		return stack.is(Items.TORCH) || stack.is(Items.SOUL_TORCH) || stack.is(Items.REDSTONE_TORCH);
	}
}
