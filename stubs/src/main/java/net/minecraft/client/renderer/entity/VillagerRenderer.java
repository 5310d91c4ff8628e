// Stand-in for Minecraft's VillagerRenderer: vanilla villager texture, plain model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.state.VillagerRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.npc.villager.Villager;

public class VillagerRenderer extends MobRenderer<Villager, VillagerRenderState, EntityModel<VillagerRenderState>> {
    /**
     * An empty mesh is used where the game bakes the villager model from its model layer.
     */
    public VillagerRenderer(EntityRendererProvider.Context context) { super(context, new EntityModel<>(new MeshDefinition().getRoot().bake()), 0.5F); }
    @Override public VillagerRenderState createRenderState() { return new VillagerRenderState(); }
    @Override public Identifier getTextureLocation(VillagerRenderState state) { return Identifier.withDefaultNamespace("textures/entity/villager/villager.png"); }
}
