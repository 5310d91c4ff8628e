// Stand-in for Blaze3D's PoseStack: a stack of 4x4 row-major transforms (float[16]), no JOML.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Axis;
import java.util.ArrayDeque;

public class PoseStack {
    private final ArrayDeque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1}));
    }

    public void pushPose() { poses.push(new Pose(last().pose.clone())); }

    public void popPose() { poses.pop(); }

    public Pose last() { return poses.peek(); }

    public void translate(float x, float y, float z) {
        mulPose(new float[] {1, 0, 0, x, 0, 1, 0, y, 0, 0, 1, z, 0, 0, 0, 1});
    }

    public void rotateDegrees(Axis axis, float degrees) { mulPose(axis.rotationDegrees(degrees)); }

    public void mulPose(float[] r) {
        float[] m = last().pose, out = new float[16];
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                for (int k = 0; k < 4; k++) out[i * 4 + j] += m[i * 4 + k] * r[k * 4 + j];
        System.arraycopy(out, 0, m, 0, 16);
    }

    /**
     * Holds only the pose matrix; Blaze3D's Pose also carries a normal matrix.
     */
    public record Pose(float[] pose) {}
}
