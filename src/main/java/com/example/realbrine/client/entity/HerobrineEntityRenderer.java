/*
 * Draws Herobrine entities with HerobrineEntityModel, baked from the HEROBRINE layer location, and
 * one fixed texture, using the plain humanoid render state the model expects.
 */
package com.example.realbrine.client.entity;

import com.example.realbrine.RealBrineExe;
import com.example.realbrine.entity.HerobrineEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.resources.Identifier;

/**
 * Draws Herobrine with the humanoid model baked from his own layer.
 */
public final class HerobrineEntityRenderer extends MobRenderer<HerobrineEntity, HumanoidRenderState, HerobrineEntityModel> {
    private static final Identifier TEXTURE = RealBrineExe.id("textures/entity/herobrine.png");

    public HerobrineEntityRenderer(EntityRendererProvider.Context context) {
        // The model is baked here from the layer location, so that layer must be known before any
        // renderer is built; 0.5F is the shadow radius.
        super(context, new HerobrineEntityModel(context.bakeLayer(ModEntityModelLayers.HEROBRINE)), 0.5F);
    }

    @Override
    public HumanoidRenderState createRenderState() {
        // The humanoid state fits the model's type parameter, so no extra fields are needed.
        return new HumanoidRenderState();
    }

    @Override
    public Identifier getTextureLocation(HumanoidRenderState state) {
        // Every Herobrine shares this one texture, whatever the state.
        return TEXTURE;
    }
}
