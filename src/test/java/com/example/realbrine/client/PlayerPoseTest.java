/*
 * Checks how the player model and the first-person hand submissions respond to held items and to
 * an opened chest, reading the pose state the game renderer keeps after each tick. Each test
 * starts a world, changes what the player holds or uses, and advances the host. It then compares
 * arm, sleeve, body and leg values, or entries of an item's pose array, against exact numbers.
 */
package com.example.realbrine.client;

import static org.junit.jupiter.api.Assertions.*;

import com.example.realbrine.InGame;
import java.util.List;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector.Submission;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class PlayerPoseTest extends InGame {
    private PlayerModel model() { return host.minecraft.gameRenderer.playerModel; }

    private List<Submission> hands() { return host.minecraft.gameRenderer.hands.submissions; }

    /**
     * Picks the first hand submission whose stack is the given item and throws if there is none,
     * so a missing hand render fails the test instead of yielding null.
     */
    private Submission held(Item item) { return hands().stream().filter(s -> s.item().is(item)).findFirst().orElseThrow(); }

    @Test
    void leftHandTorchRaisesTheLeftArmInBothViews() {
        start(1);
        player().setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.STICK));
        host.tick(1);
        // With a stick in the off hand, pose index 0 is exactly 1; this is the baseline that the
        // torch later drops below 0.99.
        assertEquals(1F, held(Items.STICK).pose()[0]);
        player().setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.TORCH));
        // Waits up to 60 ticks for the left arm to reach exactly -0.5. The comparison is exact
        // float equality, so the rotation has to settle on that value, not just pass near it.
        assertTrue(tickUntil(60, () -> model().leftArm.xRot == -0.5F));
        assertEquals(4.4F, model().leftArm.x);
        assertEquals(0.23F, model().leftSleeve.yRot);
        assertTrue(held(Items.TORCH).pose()[0] < 0.99F);
        assertTrue(hands().stream().anyMatch(s -> s.arm() == HumanoidArm.LEFT));
        player().setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        // Emptying the off hand must return the arm to rotation 0 and x 5, so the shift of x to
        // 4.4 lasts only while the torch is held.
        assertTrue(tickUntil(60, () -> model().leftArm.xRot == 0 && model().leftArm.x == 5));
    }

    @Test
    void mainHandItemDoesNotDipWhileHeldButSinksWhenSwapped() {
        start(1);
        player().setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STICK));
        host.tick(1);
        // One tick after the stick is taken, index 7 is -0.52. The three extra ticks let any dip
        // while held show up before the swap.
        assertEquals(-0.52F, held(Items.STICK).pose()[7], 1e-6);
        host.tick(3);
        player().setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND));
        host.tick(1);
        // One tick after swapping to a diamond, the outgoing stick is still submitted but has sunk
        // 0.24 lower, to -0.76.
        assertEquals(-0.76F, held(Items.STICK).pose()[7], 1e-6);
    }

    @Test
    void openChestLeansThePlayerInUntilItCloses() {
        start(1);
        BlockPos chest = new BlockPos(0, 64, 2);
        set(chest, Blocks.CHEST);
        use(ItemStack.EMPTY, chest, Direction.UP);
        // Both the body lean and the left leg angle must hit their exact values within 60 ticks,
        // and closing the container must bring both back to 0.
        assertTrue(tickUntil(60, () -> model().body.xRot == 0.4886922F && model().leftLeg.xRot == -2.1275563F));
        player().closeContainer();
        assertTrue(tickUntil(60, () -> model().body.xRot == 0 && model().leftLeg.xRot == 0));
    }
}
