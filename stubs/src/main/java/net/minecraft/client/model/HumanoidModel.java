// Stand-in for Minecraft's HumanoidModel: head, body, arms and legs at the humanoid default offsets.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

public class HumanoidModel<S extends HumanoidRenderState> extends EntityModel<S> {
    public final ModelPart head, body, rightArm, leftArm, rightLeg, leftLeg;

    public HumanoidModel(ModelPart root) {
        super(root);
        head = root.getChild("head");
        body = root.getChild("body");
        rightArm = root.getChild("right_arm");
        leftArm = root.getChild("left_arm");
        rightLeg = root.getChild("right_leg");
        leftLeg = root.getChild("left_leg");
    }

    /**
     * The deformation is ignored because no cubes are built, and the head gets no hat child,
     * unlike the game's mesh.
     */
    public static MeshDefinition createMesh(CubeDeformation deformation, float yOffset) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("head", 0, yOffset, 0);
        root.addOrReplaceChild("body", 0, yOffset, 0);
        root.addOrReplaceChild("right_arm", -5, 2 + yOffset, 0);
        root.addOrReplaceChild("left_arm", 5, 2 + yOffset, 0);
        root.addOrReplaceChild("right_leg", -1.9F, 12 + yOffset, 0);
        root.addOrReplaceChild("left_leg", 1.9F, 12 + yOffset, 0);
        return mesh;
    }
}
