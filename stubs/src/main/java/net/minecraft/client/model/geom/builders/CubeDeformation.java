// Stand-in for Minecraft's CubeDeformation: cube growth, kept only as a value (no cubes here).
package net.minecraft.client.model.geom.builders;

public record CubeDeformation(float grow) {
    public static final CubeDeformation NONE = new CubeDeformation(0.0F);
}
