// Stand-in for Minecraft's SheepRenderState.
package net.minecraft.client.renderer.entity.state;

public class SheepRenderState extends LivingEntityRenderState {}
