// Stand-in for Minecraft's SubmitNodeCollector: records what would be drawn (an item or a bare arm) and its pose.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

public class SubmitNodeCollector {
    public final List<Submission> submissions = new ArrayList<>();

    public void submitItem(ItemStack stack, PoseStack poseStack) {
        submissions.add(new Submission(stack, null, poseStack.last().pose().clone()));
    }

    public void submitArm(HumanoidArm arm, PoseStack poseStack) {
        submissions.add(new Submission(ItemStack.EMPTY, arm, poseStack.last().pose().clone()));
    }

    // item is EMPTY for an arm; pose is the 4x4 row-major matrix at submission.
    public record Submission(ItemStack item, HumanoidArm arm, float[] pose) {}
}
