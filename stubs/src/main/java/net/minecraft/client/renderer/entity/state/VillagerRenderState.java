// Stand-in for Minecraft's VillagerRenderState.
package net.minecraft.client.renderer.entity.state;

public class VillagerRenderState extends LivingEntityRenderState {}
