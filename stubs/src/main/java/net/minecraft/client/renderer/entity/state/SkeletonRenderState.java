// Stand-in for Minecraft's SkeletonRenderState.
package net.minecraft.client.renderer.entity.state;

public class SkeletonRenderState extends HumanoidRenderState {}
