/*
 * Drives the client's intrusion effects by sending step, spin and torch payloads to the player,
 * then watches the forward key, the player's yaw and the item drawn in the main hand. One test
 * follows each effect to its own end; the other checks that an open screen, death or a disconnect
 * stops all three at once.
 */
package com.example.realbrine.client;

import static org.junit.jupiter.api.Assertions.*;

import com.example.realbrine.InGame;
import com.example.realbrine.network.IntrusionPayload;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.SubmitNodeCollector.Submission;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class ClientIntrusionsTest extends InGame {
    /**
     * Sends the three kinds in a fixed order, each followed by its tick count.
     */
    private void send(int step, int spin, int torch) {
        ServerPlayNetworking.send(player(), new IntrusionPayload(IntrusionPayload.STEP, step));
        ServerPlayNetworking.send(player(), new IntrusionPayload(IntrusionPayload.SPIN, spin));
        ServerPlayNetworking.send(player(), new IntrusionPayload(IntrusionPayload.TORCH, torch));
    }

    private Submission mainHand() { return host.minecraft.gameRenderer.hands.submissions.get(0); }

    private boolean forward() { return host.minecraft.options.keyUp.isDown(); }

    @Test
    void stepSpinAndSnuffedTorchRunTheirTicks() {
        start(1);
        player().setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.TORCH));
        // Step 4 holds forward for under four ticks, spin 8 turns the player 45 degrees a tick,
        // and torch 20 draws a stick for 19 ticks.
        send(4, 8, 20);
        host.tick(1);
        assertTrue(forward());
        assertEquals(45, player().getYRot(), 1e-4);
        // drawn as a stick, still held in the torch pose
        assertTrue(mainHand().item().is(Items.STICK));
        assertTrue(mainHand().pose()[0] < 0.99F);
        host.tick(3);
        assertFalse(forward());
        host.tick(4);
        // After 8 ticks in all, eight turns of 45 degrees make 360, so the yaw is back at 0.
        assertEquals(0, player().getYRot());
        host.tick(11);
        assertTrue(mainHand().item().is(Items.STICK));
        host.tick(1);
        // The twentieth tick ends the torch effect, and the real torch is drawn again.
        assertTrue(mainHand().item().is(Items.TORCH));
    }

    @Test
    void intrusionsEndOnAnOpenScreenDeathOrDisconnect() {
        start(1);
        player().setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.TORCH));
        interrupt(() -> host.minecraft.gui.setScreen(new Screen()));
        // Two ticks of a 24-tick spin would leave 30 degrees, so 0 shows the turn was reset.
        assertEquals(0, player().getYRot());
        host.minecraft.gui.setScreen(null);
        interrupt(() -> player().setHealth(0));
        assertEquals(0, player().getYRot());
        player().setHealth(20);
        interrupt(() -> {
            host.disconnect();
            host.join();
        });
        // After rejoining, the yaw must not change, so no spin carries over to the new connection.
        float yaw = player().getYRot();
        host.tick(1);
        assertEquals(yaw, player().getYRot());
    }

    private void interrupt(Runnable how) {
        // Long counts keep every effect running when the interruption comes after 2 ticks.
        send(5, 24, 140);
        host.tick(2);
        assertTrue(forward());
        how.run();
        // One tick after the interruption, the forward key must be released and the torch drawn
        // again.
        host.tick(1);
        assertFalse(forward());
        assertTrue(mainHand().item().is(Items.TORCH));
    }
}
