// Stand-in for Minecraft's WolfRenderer: vanilla wolf texture, plain model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.wolf.Wolf;

public class WolfRenderer extends MobRenderer<Wolf, WolfRenderState, EntityModel<WolfRenderState>> {
    /**
     * An empty mesh is used where the game bakes the wolf model from its model layer.
     */
    public WolfRenderer(EntityRendererProvider.Context context) { super(context, new EntityModel<>(new MeshDefinition().getRoot().bake()), 0.5F); }
    @Override public WolfRenderState createRenderState() { return new WolfRenderState(); }
    @Override public Identifier getTextureLocation(WolfRenderState state) { return Identifier.withDefaultNamespace("textures/entity/wolf/wolf.png"); }
}
