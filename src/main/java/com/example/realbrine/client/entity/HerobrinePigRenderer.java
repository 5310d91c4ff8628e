/*
 * Extends the vanilla pig renderer and changes only the texture lookup; everything else it draws
 * comes from the superclass.
 */
package com.example.realbrine.client.entity;

import com.example.realbrine.RealBrineExe;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.PigRenderer;
import net.minecraft.client.renderer.entity.state.PigRenderState;
import net.minecraft.resources.Identifier;

/**
 * Renders with the vanilla pig model but a texture from this mod's namespace.
 */
public final class HerobrinePigRenderer extends PigRenderer {
    /**
     * One Identifier for the whole class, created at class load in the mod's namespace.
     */
    private static final Identifier TEXTURE = RealBrineExe.id("textures/entity/pig/pig.png");

    public HerobrinePigRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public Identifier getTextureLocation(PigRenderState state) {
        // The state argument goes unused, so all pigs drawn here share one texture.
        return TEXTURE;
    }
}
