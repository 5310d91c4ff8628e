// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public final class Mth {
    public static final float RAD_TO_DEG = 180.0F / (float) Math.PI;
    /**
     * This stub uses exact Math.atan2, while Minecraft's version is a table-based approximation.
     */
    public static double atan2(double y, double x) { return Math.atan2(y, x); }
    public static int floor(double d) { return (int) Math.floor(d); }
    public static float clamp(float v, float lo, float hi) { return v < lo ? lo : Math.min(v, hi); }
    public static float lerp(float t, float a, float b) { return a + t * (b - a); }
    public static float wrapDegrees(float v) {
        float d = v % 360;
        return d >= 180 ? d - 360 : d < -180 ? d + 360 : d;
    }
}
