// Stand-in for Minecraft's first-person hands renderer: the per-hand transforms, submitted instead of drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.state.level.FirstPersonHandsAndItemsRenderState;
import net.minecraft.client.renderer.state.level.PlayerRenderState;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

public class FirstPersonHandsAndItemsRenderer {
    /**
     * The partialTick, pitch, state, attackAnim and lightCoords arguments are ignored here, so
     * neither hand swings; the game uses attackAnim to swing the arm.
     */
    public void submitArmWithItem(PlayerRenderState player, FirstPersonHandsAndItemsRenderState state, float partialTick, float pitch,
            InteractionHand hand, float attackAnim, ItemStack itemStack, float equipProgress, PoseStack poseStack,
            SubmitNodeCollector collector, int lightCoords) {
        HumanoidArm arm = hand.asArm(player.avatarRenderState.mainArm);
        poseStack.pushPose();
        if (itemStack.isEmpty()) {
            if (hand == InteractionHand.MAIN_HAND && !player.avatarRenderState.isInvisible) {
                renderPlayerArm(poseStack, collector, lightCoords, equipProgress, attackAnim, arm, player);
            }
        } else {
            // Equip offset: the item sinks by 0.6 as equipProgress goes from 0 to 1.
            poseStack.translate(arm == HumanoidArm.RIGHT ? 0.56F : -0.56F, -0.52F - 0.6F * equipProgress, -0.72F);
            collector.submitItem(itemStack, poseStack);
        }
        poseStack.popPose();
    }

    private void renderPlayerArm(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, float equipProgress,
            float swingProgress, HumanoidArm side, PlayerRenderState player) {
        poseStack.pushPose();
        poseStack.translate(side == HumanoidArm.RIGHT ? 0.64F : -0.64F, -0.6F - 0.6F * equipProgress, -0.72F);
        collector.submitArm(side, poseStack);
        poseStack.popPose();
    }
}
