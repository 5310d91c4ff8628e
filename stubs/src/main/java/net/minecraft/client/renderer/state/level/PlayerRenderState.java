// Stand-in for Minecraft's PlayerRenderState (level rendering): the local player's avatar state.
package net.minecraft.client.renderer.state.level;

import net.minecraft.client.renderer.entity.state.AvatarRenderState;

public class PlayerRenderState {
    public final AvatarRenderState avatarRenderState = new AvatarRenderState();
}
