// Stand-in for Minecraft's FogData: fog distances in blocks for one frame.
package net.minecraft.client.renderer.fog;

public class FogData {
    public float environmentalStart, renderDistanceStart, environmentalEnd, renderDistanceEnd, skyEnd, cloudEnd;
}
