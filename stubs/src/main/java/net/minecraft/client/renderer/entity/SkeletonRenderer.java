// Stand-in for Minecraft's SkeletonRenderer: vanilla skeleton texture, plain model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.renderer.entity.state.SkeletonRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.monster.skeleton.Skeleton;

public class SkeletonRenderer extends MobRenderer<Skeleton, SkeletonRenderState, HumanoidModel<SkeletonRenderState>> {
    /**
     * Builds a plain humanoid mesh where the game bakes the skeleton model from its model layer.
     */
    public SkeletonRenderer(EntityRendererProvider.Context context) { super(context, new HumanoidModel<>(HumanoidModel.createMesh(CubeDeformation.NONE, 0.0F).getRoot().bake()), 0.5F); }
    @Override public SkeletonRenderState createRenderState() { return new SkeletonRenderState(); }
    @Override public Identifier getTextureLocation(SkeletonRenderState state) { return Identifier.withDefaultNamespace("textures/entity/skeleton/skeleton.png"); }
}
