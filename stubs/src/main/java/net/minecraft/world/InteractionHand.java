// Stand-in for Minecraft's InteractionHand.
package net.minecraft.world;

import net.minecraft.world.entity.HumanoidArm;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND;

    public HumanoidArm asArm(HumanoidArm mainArm) { return this == MAIN_HAND ? mainArm : mainArm.getOpposite(); }
}
