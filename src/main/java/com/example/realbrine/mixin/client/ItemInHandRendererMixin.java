/*
 * Alters first-person rendering of held items around a torch. Two argument rewrites run at the
 * head of submitArmWithItem: an extinguished torch is swapped for a stick, and the main-hand equip
 * dip is cancelled while the rendered item matches the held one. After the method's first
 * pushPose, the torch pose is applied: the right arm gets a small sway. For the left hand, an
 * extra empty arm is drawn and the item transform is blended by the animation's left-hand weight.
 */
package com.example.realbrine.mixin.client;

import com.example.realbrine.client.ClientIntrusions;
import com.example.realbrine.client.TorchPoseAnimation;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.FirstPersonHandsAndItemsRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.FirstPersonHandsAndItemsRenderState;
import net.minecraft.client.renderer.state.level.PlayerRenderState;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FirstPersonHandsAndItemsRenderer.class)
public abstract class ItemInHandRendererMixin {
    /**
     * Mixin binds this method to the target's own renderPlayerArm, so the body never runs; it is
     * used to draw the extra left arm.
     */
    @Shadow
    private void renderPlayerArm(
            PoseStack poseStack,
            SubmitNodeCollector submitNodeCollector,
            int lightCoords,
            float equipProgress,
            float swingProgress,
            HumanoidArm side,
            PlayerRenderState playerRenderState
    ) {
        throw new AssertionError();
    }

    @Inject(
            method = "submitArmWithItem",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/mojang/blaze3d/vertex/PoseStack;pushPose()V",
                    ordinal = 0,
                    shift = At.Shift.AFTER
            )
    )
    private void realbrine$poseHeldTorch(
            PlayerRenderState playerRenderState,
            FirstPersonHandsAndItemsRenderState renderState,
            float partialTick,
            float pitch,
            InteractionHand hand,
            float attackAnim,
            ItemStack itemStack,
            float equipProgress,
            PoseStack poseStack,
            SubmitNodeCollector submitNodeCollector,
            int lightCoords,
            CallbackInfo callbackInfo
    ) {
        // The head rewrite may already have replaced an extinguished torch with a stick, so the
        // player's real item in this hand is checked as well, and the pose still applies to the
        // darkened torch.
        if (!TorchPoseAnimation.isTorch(itemStack)
                && !(ClientIntrusions.isTorchExtinguished()
                && Minecraft.getInstance().player != null
                && TorchPoseAnimation.isTorch(Minecraft.getInstance().player.getItemInHand(hand)))) {
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) {
            return;
        }

        // asArm maps the hand through the main arm, so for a left-handed player the main hand
        // counts as the left side.
        boolean rightHand = hand.asArm(mc.player.getMainArm()) == HumanoidArm.RIGHT;
        float side = rightHand ? 1.0F : -1.0F;
        // emphasis swings between -1 and 1 with a period of about 35 ticks (2π / 0.18), feeding
        // the small sway terms below.
        float emphasis = (float) Math.sin((mc.player.tickCount + partialTick) * 0.18F);

        if (!rightHand) {
            // Draw the empty left arm as the torch pose blends in.
            float leftArmWeight = TorchPoseAnimation.leftHandWeight(partialTick);
            // The extra arm is skipped at near-zero weight and for invisible avatars, and its own
            // push and pop keep its transform from reaching the item.
            if (leftArmWeight > 0.001F && !playerRenderState.avatarRenderState.isInvisible) {
                poseStack.pushPose();
                poseStack.translate(-0.045F * leftArmWeight, -0.015F * leftArmWeight, 0.12F * leftArmWeight);
                poseStack.rotateDegrees(Axis.XP, -22.0F * leftArmWeight);
                poseStack.rotateDegrees(Axis.ZP, 12.0F * leftArmWeight);
                renderPlayerArm(
                        poseStack,
                        submitNodeCollector,
                        lightCoords,
                        equipProgress,
                        attackAnim,
                        HumanoidArm.LEFT,
                        playerRenderState
                );
                poseStack.popPose();
            }
            // These transforms stay on the stack the target opened with pushPose, so they move the
            // held item, and all of them shrink to nothing at weight 0.
            poseStack.translate(-0.04F * leftArmWeight, -0.02F * leftArmWeight, 0.12F * leftArmWeight);
            poseStack.rotateDegrees(Axis.XP, (-16.0F + emphasis * 0.5F) * leftArmWeight);
            poseStack.rotateDegrees(Axis.YP, 8.0F * leftArmWeight);
            poseStack.rotateDegrees(Axis.ZP, 12.0F * leftArmWeight);
            return;
        }

        poseStack.translate(side * 0.035F, -0.035F, 0.075F);
        poseStack.rotateDegrees(Axis.XP, -10.0F + emphasis * 0.4F);
        poseStack.rotateDegrees(Axis.YP, side * 6.0F);
        poseStack.rotateDegrees(Axis.ZP, -side * (10.0F + emphasis));
    }

    @ModifyVariable(method = "submitArmWithItem", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private ItemStack realbrine$darkenHeldTorch(ItemStack itemStack) {
        // While torches are extinguished, a torch in either hand is rendered as a plain stick;
        // other items pass through unchanged.
        if (ClientIntrusions.isTorchExtinguished() && TorchPoseAnimation.isTorch(itemStack)) {
            return new ItemStack(Items.STICK);
        }
        return itemStack;
    }

    /**
     * Ordinal 3 is the fourth float argument, after partialTick, pitch and attackAnim, which is
     * equipProgress.
     */
    @ModifyVariable(method = "submitArmWithItem", at = @At("HEAD"), argsOnly = true, ordinal = 3)
    private float realbrine$removeDownwardCooldownDip(
            float equipProgress,
            PlayerRenderState playerRenderState,
            FirstPersonHandsAndItemsRenderState renderState,
            float partialTick,
            float pitch,
            InteractionHand hand,
            float attackAnim,
            ItemStack itemStack,
            float originalEquipProgress,
            PoseStack poseStack,
            SubmitNodeCollector submitNodeCollector,
            int lightCoords
    ) {
        // Keep the main-hand item level instead of dipping it while it is still the held item.
        if (hand != InteractionHand.MAIN_HAND) {
            return equipProgress;
        }

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) {
            return equipProgress;
        }

        ItemStack currentItem = mc.player.getMainHandItem();
        // isSameItem compares item types only, so two different stacks of the same item also
        // render at progress 0 with no dip; the off hand and a missing player keep the original
        // progress.
        if (ItemStack.isSameItem(itemStack, currentItem)) {
            return 0.0F;
        }
        return equipProgress;
    }
}
