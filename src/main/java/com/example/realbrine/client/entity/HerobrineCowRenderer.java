/*
 * Extends the vanilla cow renderer and changes only the texture lookup; everything else it draws
 * comes from the superclass.
 */
package com.example.realbrine.client.entity;

import com.example.realbrine.RealBrineExe;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.CowRenderer;
import net.minecraft.client.renderer.entity.state.CowRenderState;
import net.minecraft.resources.Identifier;

/**
 * Renders with the vanilla cow model but a texture from this mod's namespace.
 */
public final class HerobrineCowRenderer extends CowRenderer {
    /**
     * Built once at class load; the image is read from this path in the mod's namespace.
     */
    private static final Identifier TEXTURE = RealBrineExe.id("textures/entity/cow/cow.png");

    public HerobrineCowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public Identifier getTextureLocation(CowRenderState state) {
        // The render state is never read, so each cow drawn here looks alike.
        return TEXTURE;
    }
}
