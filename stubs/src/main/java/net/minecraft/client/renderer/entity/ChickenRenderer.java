// Stand-in for Minecraft's ChickenRenderer: vanilla chicken texture, plain model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.state.ChickenRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.chicken.Chicken;

public class ChickenRenderer extends MobRenderer<Chicken, ChickenRenderState, EntityModel<ChickenRenderState>> {
    /**
     * An empty mesh is used where the game bakes the chicken model from its model layer.
     */
    public ChickenRenderer(EntityRendererProvider.Context context) { super(context, new EntityModel<>(new MeshDefinition().getRoot().bake()), 0.3F); }
    @Override public ChickenRenderState createRenderState() { return new ChickenRenderState(); }
    @Override public Identifier getTextureLocation(ChickenRenderState state) { return Identifier.withDefaultNamespace("textures/entity/chicken/chicken.png"); }
}
