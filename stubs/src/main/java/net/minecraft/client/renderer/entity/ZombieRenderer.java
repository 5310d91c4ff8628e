// Stand-in for Minecraft's ZombieRenderer: vanilla zombie texture, plain model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.renderer.entity.state.ZombieRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.monster.zombie.Zombie;

public class ZombieRenderer extends MobRenderer<Zombie, ZombieRenderState, HumanoidModel<ZombieRenderState>> {
    /**
     * Builds a plain humanoid mesh where the game bakes the zombie model from its model layer.
     */
    public ZombieRenderer(EntityRendererProvider.Context context) { super(context, new HumanoidModel<>(HumanoidModel.createMesh(CubeDeformation.NONE, 0.0F).getRoot().bake()), 0.5F); }
    @Override public ZombieRenderState createRenderState() { return new ZombieRenderState(); }
    @Override public Identifier getTextureLocation(ZombieRenderState state) { return Identifier.withDefaultNamespace("textures/entity/zombie/zombie.png"); }
}
