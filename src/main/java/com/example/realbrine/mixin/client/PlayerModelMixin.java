/*
 * Adjusts the player model after vanilla setupAnim in two layers. First the left arm and its
 * sleeve are blended toward a fixed torch-holding pose. Then, if ChestOpeningAnimation reports a
 * weight for this entity id, the body, head, arms and legs are blended toward fixed chest-opening
 * angles on top of that result.
 */
package com.example.realbrine.mixin.client;

import com.example.realbrine.client.ChestOpeningAnimation;
import com.example.realbrine.client.TorchPoseAnimation;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerModel.class)
public abstract class PlayerModelMixin {
    @Inject(method = "setupAnim(Lnet/minecraft/client/renderer/entity/state/AvatarRenderState;)V", at = @At("TAIL"))
    private void realbrine$applyChestOpeningPose(AvatarRenderState renderState, CallbackInfo callbackInfo) {
        PlayerModel model = (PlayerModel) (Object) this;
        Minecraft mc = Minecraft.getInstance();

        // The local player follows the animated left-hand weight; others take the full
        // torch pose whenever a torch is in their left hand.
        float torchAmount = mc.player != null && renderState.id == mc.player.getId()
                ? TorchPoseAnimation.leftHandWeight(1.0F)
                : TorchPoseAnimation.isTorch(renderState.leftHandItemStack) ? 1.0F : 0.0F;
        // The amount is eased with smoothstep t = a²(3 − 2a): 0.5 stays 0.5 and 0.25 becomes about
        // 0.156, so the pose eases in and out.
        if (torchAmount > 0.001F) {
            float t = torchAmount * torchAmount * (3.0F - 2.0F * torchAmount);
            model.leftArm.xRot = Mth.lerp(t, model.leftArm.xRot, -0.50F);
            model.leftArm.yRot = Mth.lerp(t, model.leftArm.yRot, 0.23F);
            model.leftArm.zRot = Mth.lerp(t, model.leftArm.zRot, -0.10F);
            model.leftArm.x = Mth.lerp(t, model.leftArm.x, 4.4F);
            model.leftArm.y = Mth.lerp(t, model.leftArm.y, 2.4F);
            // The sleeve copies the arm's final position and rotation so the outer layer stays on
            // the arm.
            model.leftSleeve.x = model.leftArm.x;
            model.leftSleeve.y = model.leftArm.y;
            model.leftSleeve.z = model.leftArm.z;
            model.leftSleeve.xRot = model.leftArm.xRot;
            model.leftSleeve.yRot = model.leftArm.yRot;
            model.leftSleeve.zRot = model.leftArm.zRot;
        }

        float weight = ChestOpeningAnimation.poseWeight(renderState.id);
        // A weight of zero or below leaves the vanilla and torch pose untouched.
        if (weight <= 0.0F) {
            return;
        }

        // Each lerp moves the current angle a fraction weight of the way toward a fixed target: at
        // weight 0.5 a body xRot of 0 becomes about 0.2443, and at weight 1 the target replaces it
        // outright.
        model.body.xRot = Mth.lerp(weight, model.body.xRot, 0.4886922F);
        model.head.xRot = Mth.lerp(weight, model.head.xRot, 0.31415927F);

        model.rightArm.xRot = Mth.lerp(weight, model.rightArm.xRot, -1.3264502F);
        // Both arms take the same xRot target, while their yRot and zRot targets are mirrored in
        // sign. For the left arm this overrides the torch angles more as the weight rises.
        model.leftArm.xRot = Mth.lerp(weight, model.leftArm.xRot, -1.3264502F);
        model.rightArm.yRot = Mth.lerp(weight, model.rightArm.yRot, -0.15707964F);
        model.leftArm.yRot = Mth.lerp(weight, model.leftArm.yRot, 0.15707964F);
        model.rightArm.zRot = Mth.lerp(weight, model.rightArm.zRot, 0.06981317F);
        model.leftArm.zRot = Mth.lerp(weight, model.leftArm.zRot, -0.06981317F);

        model.rightLeg.xRot = Mth.lerp(weight, model.rightLeg.xRot, -1.3857914F);
        model.leftLeg.xRot = Mth.lerp(weight, model.leftLeg.xRot, -2.1275563F);
        model.rightLeg.yRot = Mth.lerp(weight, model.rightLeg.yRot, -0.10995574F);
        model.leftLeg.yRot = Mth.lerp(weight, model.leftLeg.yRot, 0.0F);
        model.rightLeg.zRot = Mth.lerp(weight, model.rightLeg.zRot, 0.0034906585F);
        model.leftLeg.zRot = Mth.lerp(weight, model.leftLeg.zRot, 0.0F);
    }
}
