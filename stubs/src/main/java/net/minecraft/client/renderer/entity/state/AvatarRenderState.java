// Stand-in for Minecraft's AvatarRenderState: a player's render state (main arm, left-hand item).
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

public class AvatarRenderState extends HumanoidRenderState {
    public HumanoidArm mainArm = HumanoidArm.RIGHT;
    public ItemStack leftHandItemStack = ItemStack.EMPTY;
}
