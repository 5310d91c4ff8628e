// Stand-in for Minecraft's PartDefinition: a part's default pose and children, baked into ModelParts.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.model.geom.ModelPart;

public final class PartDefinition {
    private final float[] pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(float x, float y, float z) {
        pose = new float[] {x, y, z, 0, 0, 0};
    }

    /**
     * Offset only, zero rotation, no cubes; the game's version takes cubes and a PartPose.
     */
    public PartDefinition addOrReplaceChild(String name, float x, float y, float z) {
        PartDefinition child = new PartDefinition(x, y, z);
        children.put(name, child);
        return child;
    }

    public ModelPart bake() {
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        children.forEach((name, child) -> baked.put(name, child.bake()));
        return new ModelPart(pose, baked);
    }
}
