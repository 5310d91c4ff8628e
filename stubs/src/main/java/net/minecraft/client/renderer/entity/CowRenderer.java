// Stand-in for Minecraft's CowRenderer: vanilla cow texture, plain model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.state.CowRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.cow.Cow;

public class CowRenderer extends MobRenderer<Cow, CowRenderState, EntityModel<CowRenderState>> {
    /**
     * An empty mesh is used where the game bakes the cow model from its model layer.
     */
    public CowRenderer(EntityRendererProvider.Context context) { super(context, new EntityModel<>(new MeshDefinition().getRoot().bake()), 0.7F); }
    @Override public CowRenderState createRenderState() { return new CowRenderState(); }
    @Override public Identifier getTextureLocation(CowRenderState state) { return Identifier.withDefaultNamespace("textures/entity/cow/cow.png"); }
}
