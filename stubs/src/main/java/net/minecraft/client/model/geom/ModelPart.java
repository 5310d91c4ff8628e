// Stand-in for Minecraft's ModelPart: a named pose (offset and rotation) with child parts; no cubes, no drawing.
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    private final float[] initial;
    private final Map<String, ModelPart> children;

    public ModelPart(float[] initial, Map<String, ModelPart> children) {
        this.initial = initial;
        this.children = children;
        resetPose();
    }

    public ModelPart getChild(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    /**
     * Only offset and rotation are reset; the game's ModelPart also restores scale, which this
     * stub lacks.
     */
    public void resetPose() {
        x = initial[0]; y = initial[1]; z = initial[2]; xRot = initial[3]; yRot = initial[4]; zRot = initial[5];
    }

    public void copyFrom(ModelPart o) {
        x = o.x; y = o.y; z = o.z; xRot = o.xRot; yRot = o.yRot; zRot = o.zRot;
    }

    public Stream<ModelPart> getAllParts() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::getAllParts));
    }
}
