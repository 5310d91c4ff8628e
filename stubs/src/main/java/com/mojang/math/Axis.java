// Stand-in for Mojang's Axis: the positive X/Y/Z axes, giving 4x4 row-major rotation matrices.
package com.mojang.math;

public enum Axis {
    XP, YP, ZP;

    public float[] rotationDegrees(float degrees) {
        double r = Math.toRadians(degrees);
        float c = (float) Math.cos(r), s = (float) Math.sin(r);
        int a = (ordinal() + 1) % 3, b = (ordinal() + 2) % 3;
        float[] m = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
        m[a * 4 + a] = c; m[a * 4 + b] = -s; m[b * 4 + a] = s; m[b * 4 + b] = c;
        return m;
    }
}
