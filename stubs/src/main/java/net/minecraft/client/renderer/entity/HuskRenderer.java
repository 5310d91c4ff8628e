// Stand-in for Minecraft's HuskRenderer: a zombie renderer with the vanilla husk texture.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.ZombieRenderState;
import net.minecraft.resources.Identifier;

public class HuskRenderer extends ZombieRenderer {
    public HuskRenderer(EntityRendererProvider.Context context) { super(context); }
    @Override public Identifier getTextureLocation(ZombieRenderState state) { return Identifier.withDefaultNamespace("textures/entity/zombie/husk.png"); }
}
