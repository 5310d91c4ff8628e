/*
 * Extends the vanilla chicken renderer and changes only the texture lookup; everything else it
 * draws comes from the superclass.
 */
package com.example.realbrine.client.entity;

import com.example.realbrine.RealBrineExe;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ChickenRenderer;
import net.minecraft.client.renderer.entity.state.ChickenRenderState;
import net.minecraft.resources.Identifier;

/**
 * Renders with the vanilla chicken model but a texture from this mod's namespace.
 */
public final class HerobrineChickenRenderer extends ChickenRenderer {
    /**
     * Built once when the class loads and shared by every instance of this renderer.
     */
    private static final Identifier TEXTURE = RealBrineExe.id("textures/entity/chicken/chicken.png");

    public HerobrineChickenRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public Identifier getTextureLocation(ChickenRenderState state) {
        // The state is ignored, so every chicken this renderer draws gets the same image.
        return TEXTURE;
    }
}
