// Stand-in for Minecraft's WolfRenderState.
package net.minecraft.client.renderer.entity.state;

public class WolfRenderState extends LivingEntityRenderState {}
