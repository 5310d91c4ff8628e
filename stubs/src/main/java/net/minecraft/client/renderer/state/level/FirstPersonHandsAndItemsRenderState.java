// Stand-in for Minecraft's FirstPersonHandsAndItemsRenderState: nothing here is read by the stand-in.
package net.minecraft.client.renderer.state.level;

public class FirstPersonHandsAndItemsRenderState {}
