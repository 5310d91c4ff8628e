/*
 * Extends the vanilla zombie renderer and changes only the texture lookup; model and drawing come
 * from the superclass.
 */
package com.example.realbrine.client.entity;

import com.example.realbrine.RealBrineExe;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.client.renderer.entity.state.ZombieRenderState;
import net.minecraft.resources.Identifier;

/**
 * Renders with the vanilla zombie model but a texture from this mod's namespace.
 */
public final class HerobrineZombieRenderer extends ZombieRenderer {
    /**
     * Built once when the class loads; the image is looked up at this path in the mod's namespace.
     */
    private static final Identifier TEXTURE = RealBrineExe.id("textures/entity/zombie/zombie.png");

    public HerobrineZombieRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public Identifier getTextureLocation(ZombieRenderState state) {
        // The ZombieRenderState is ignored, so all zombies this renderer draws share the one
        // texture.
        return TEXTURE;
    }
}
