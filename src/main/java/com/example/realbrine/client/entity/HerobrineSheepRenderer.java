/*
 * Extends the vanilla sheep renderer and replaces only the texture lookup; the rest of its drawing
 * is inherited.
 */
package com.example.realbrine.client.entity;

import com.example.realbrine.RealBrineExe;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.SheepRenderer;
import net.minecraft.client.renderer.entity.state.SheepRenderState;
import net.minecraft.resources.Identifier;

/**
 * Renders with the vanilla sheep model but a texture from this mod's namespace.
 */
public final class HerobrineSheepRenderer extends SheepRenderer {
    /**
     * Built once at class load and pointing into the mod's namespace rather than the vanilla one.
     */
    private static final Identifier TEXTURE = RealBrineExe.id("textures/entity/sheep/sheep.png");

    public HerobrineSheepRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public Identifier getTextureLocation(SheepRenderState state) {
        // The render state is not read here, so every sheep drawn gets this same texture.
        return TEXTURE;
    }
}
