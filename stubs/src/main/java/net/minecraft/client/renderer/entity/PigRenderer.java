// Stand-in for Minecraft's PigRenderer: vanilla pig texture, plain model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.state.PigRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.pig.Pig;

public class PigRenderer extends MobRenderer<Pig, PigRenderState, EntityModel<PigRenderState>> {
    /**
     * An empty mesh is used where the game bakes the pig model from its model layer.
     */
    public PigRenderer(EntityRendererProvider.Context context) { super(context, new EntityModel<>(new MeshDefinition().getRoot().bake()), 0.7F); }
    @Override public PigRenderState createRenderState() { return new PigRenderState(); }
    @Override public Identifier getTextureLocation(PigRenderState state) { return Identifier.withDefaultNamespace("textures/entity/pig/pig.png"); }
}
