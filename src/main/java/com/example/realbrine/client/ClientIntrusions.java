/*
 * Client-side executor for intrusion payloads from the server. The receiver clamps each request's
 * duration into static counters, and a start-of-tick hook plays the effect out one tick at a time.
 * Steps hold the forward key, spins turn the yaw through a full circle and then restore the view,
 * and the torch counter is only read through isTorchExtinguished. Opening a screen, dying, losing
 * the player or disconnecting all call reset, which releases the key and puts the view back.
 */
package com.example.realbrine.client;

import com.example.realbrine.network.IntrusionPayload;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;

public final class ClientIntrusions {
	private static int stepTicks;
	/**
	 * True only when the forward key was not already held as the step began, so the key is
	 * released only if this class pressed it.
	 */
	private static boolean stepPressedByUs;
	private static int spinTicks;
	private static int spinTotal;
	/**
	 * Yaw and pitch captured at spin start, restored when the spin ends or is reset.
	 */
	private static float originalYaw;
	private static float originalPitch;
	private static int torchTicks;

	private ClientIntrusions() {
	}

	public static void initialize() {
		ClientPlayNetworking.registerGlobalReceiver(IntrusionPayload.TYPE, (payload, context) -> {
			Minecraft client = context.client();
			if (client.player == null || client.gui.screen() != null) {
				return;
			}
			// A forced forward step, a camera spin, or an extinguished torch
			if (payload.kind() == IntrusionPayload.STEP && stepTicks == 0) {
				// Clamped to 2..5 ticks: a request of 10 gives 5, and 0 gives 2. A new step is
				// ignored while one is still running.
				stepTicks = Math.min(5, Math.max(2, payload.ticks()));
				stepPressedByUs = !client.options.keyUp.isDown();
			} else if (payload.kind() == IntrusionPayload.SPIN && spinTicks == 0) {
				// Clamped to 8..24 ticks. spinTotal keeps the full length because tick needs it to
				// compute each angle.
				spinTicks = spinTotal = Math.min(24, Math.max(8, payload.ticks()));
				originalYaw = client.player.getYRot();
				originalPitch = client.player.getXRot();
			} else if (payload.kind() == IntrusionPayload.TORCH) {
				// Unlike step and spin, a torch request restarts the counter even while one is
				// active. It is clamped to 20..140 ticks.
				torchTicks = Math.min(140, Math.max(20, payload.ticks()));
			}
		});
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> reset(client));
		ClientTickEvents.START_CLIENT_TICK.register(ClientIntrusions::tick);
	}

	private static void tick(Minecraft client) {
		if (client.player == null || client.gui.screen() != null || !client.player.isAlive()) {
			reset(client);
			return;
		}
		if (stepTicks > 0) {
			if (stepPressedByUs) {
				client.options.keyUp.setDown(true);
			}
			if (--stepTicks == 0 && stepPressedByUs) {
				client.options.keyUp.setDown(false);
				stepPressedByUs = false;
			}
		}
		if (spinTicks > 0) {
			// elapsed runs from 1 to spinTotal, so yaw advances 360/spinTotal degrees per tick;
			// with 8 ticks it reaches 45, 90, and so on up to 360.
			int elapsed = spinTotal - spinTicks + 1;
			client.player.setYRot(originalYaw + 360.0F * elapsed / spinTotal);
			client.player.setXRot(originalPitch);
			// On the last tick the yaw is set back to the exact original value rather than left
			// 360 degrees higher.
			if (--spinTicks == 0) {
				client.player.setYRot(originalYaw);
				client.player.setXRot(originalPitch);
			}
		}
		if (torchTicks > 0) {
			torchTicks--;
		}
	}

	public static boolean isTorchExtinguished() {
		return torchTicks > 0;
	}

	/**
	 * The key is released only if this class pressed it, and the view is restored only mid-spin,
	 * so the player's own input is left untouched.
	 */
	private static void reset(Minecraft client) {
		if (stepPressedByUs) {
			client.options.keyUp.setDown(false);
		}
		if (spinTicks > 0 && client.player != null) {
			client.player.setYRot(originalYaw);
			client.player.setXRot(originalPitch);
		}
		torchTicks = 0;
		spinTotal = 0;
		spinTicks = 0;
		stepTicks = 0;
		stepPressedByUs = false;
	}
}
