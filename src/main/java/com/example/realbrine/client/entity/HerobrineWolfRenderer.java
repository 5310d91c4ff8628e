/*
 * Extends the vanilla wolf renderer and replaces only its texture lookup; the rest of the drawing
 * is inherited unchanged.
 */
package com.example.realbrine.client.entity;

import com.example.realbrine.RealBrineExe;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.WolfRenderer;
import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.resources.Identifier;

/**
 * Renders with the vanilla wolf model but a texture from this mod's namespace.
 */
public final class HerobrineWolfRenderer extends WolfRenderer {
    /**
     * One shared Identifier, built at class load, in the mod's namespace.
     */
    private static final Identifier TEXTURE = RealBrineExe.id("textures/entity/wolf/wolf.png");

    public HerobrineWolfRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public Identifier getTextureLocation(WolfRenderState state) {
        // The state is never read, so every wolf drawn here uses this texture whatever its state.
        return TEXTURE;
    }
}
