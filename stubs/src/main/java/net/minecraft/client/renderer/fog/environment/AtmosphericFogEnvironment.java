// Stand-in for Minecraft's AtmosphericFogEnvironment: clear-air fog that closes in at the render distance.
package net.minecraft.client.renderer.fog.environment;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.fog.FogData;

public class AtmosphericFogEnvironment {
    public void setupFog(FogData fog, Camera camera, ClientLevel level, float renderDistance, DeltaTracker deltaTracker) {
        // Fog fades in over the last tenth of the view (4 to 64 blocks deep).
        fog.environmentalStart = fog.renderDistanceStart = renderDistance - Math.clamp(renderDistance / 10.0F, 4.0F, 64.0F);
        fog.environmentalEnd = fog.renderDistanceEnd = fog.skyEnd = renderDistance;
        fog.cloudEnd = renderDistance * 2.0F;
    }
}
