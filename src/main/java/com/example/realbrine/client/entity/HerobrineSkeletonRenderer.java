/*
 * Renders the skeleton variant with SkeletonRenderer's model and animations, but swaps in one
 * fixed texture whose identifier is built through RealBrineExe.id.
 */
package com.example.realbrine.client.entity;

import com.example.realbrine.RealBrineExe;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.SkeletonRenderer;
import net.minecraft.client.renderer.entity.state.SkeletonRenderState;
import net.minecraft.resources.Identifier;

public final class HerobrineSkeletonRenderer extends SkeletonRenderer {
    private static final Identifier TEXTURE = RealBrineExe.id("textures/entity/skeleton/skeleton.png");

    public HerobrineSkeletonRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public Identifier getTextureLocation(SkeletonRenderState state) {
        // The same identifier is returned for every render state, so every instance looks
        // identical whatever its state.
        return TEXTURE;
    }
}
