// Stand-in for Minecraft's PlayerModel: the humanoid plus outer-layer parts that follow their limbs.
package net.minecraft.client.model.player;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;

public class PlayerModel extends HumanoidModel<AvatarRenderState> {
    public final ModelPart leftSleeve, rightSleeve, leftPants, rightPants, jacket;

    public PlayerModel(ModelPart root) {
        super(root);
        leftSleeve = root.getChild("left_sleeve");
        rightSleeve = root.getChild("right_sleeve");
        leftPants = root.getChild("left_pants");
        rightPants = root.getChild("right_pants");
        jacket = root.getChild("jacket");
    }

    public static MeshDefinition createMesh(CubeDeformation deformation) {
        MeshDefinition mesh = HumanoidModel.createMesh(deformation, 0.0F);
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("left_sleeve", 5, 2, 0);
        root.addOrReplaceChild("right_sleeve", -5, 2, 0);
        root.addOrReplaceChild("left_pants", 1.9F, 12, 0);
        root.addOrReplaceChild("right_pants", -1.9F, 12, 0);
        root.addOrReplaceChild("jacket", 0, 0, 0);
        return mesh;
    }

    /**
     * The outer parts hang off the root and copy their limb's pose here, whereas in the game they
     * are children of those limbs and follow them by nesting.
     */
    @Override
    public void setupAnim(AvatarRenderState state) {
        super.setupAnim(state);
        leftSleeve.copyFrom(leftArm);
        rightSleeve.copyFrom(rightArm);
        leftPants.copyFrom(leftLeg);
        rightPants.copyFrom(rightLeg);
        jacket.copyFrom(body);
    }
}
