/*
 * Supplies the Herobrine body model: the standard humanoid mesh, with no inflation, on a 64 by 64
 * skin.
 */
package com.example.realbrine.client.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

/**
 * A plain humanoid body, laid out for a 64 by 64 player-style skin.
 */
public final class HerobrineEntityModel extends HumanoidModel<HumanoidRenderState> {
    /**
     * The root has to come from a layer built by createBodyLayer, since the humanoid parent finds
     * its limbs by part name.
     */
    public HerobrineEntityModel(ModelPart root) {
        super(root);
    }

    /**
     * Zero deformation and zero offset give a player-sized body, and the 64 by 64 size must match
     * the skin's layout.
     */
    public static LayerDefinition createBodyLayer() {
        return LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0.0F), 64, 64);
    }
}
