// Stand-in for Minecraft's SheepRenderer: vanilla sheep texture, plain model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.state.SheepRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.sheep.Sheep;

public class SheepRenderer extends MobRenderer<Sheep, SheepRenderState, EntityModel<SheepRenderState>> {
    /**
     * An empty mesh is used where the game bakes the sheep model from its model layer.
     */
    public SheepRenderer(EntityRendererProvider.Context context) { super(context, new EntityModel<>(new MeshDefinition().getRoot().bake()), 0.7F); }
    @Override public SheepRenderState createRenderState() { return new SheepRenderState(); }
    @Override public Identifier getTextureLocation(SheepRenderState state) { return Identifier.withDefaultNamespace("textures/entity/sheep/sheep.png"); }
}
