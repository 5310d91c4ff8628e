/*
 * Shrinks Overworld fog by running after the atmospheric fog setup and capping its start distances
 * at 8 and its end, sky and cloud distances at 32. A null level or any other dimension keeps the
 * values the setup produced.
 */
package com.example.realbrine.mixin.client;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.client.renderer.fog.environment.AtmosphericFogEnvironment;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AtmosphericFogEnvironment.class)
public abstract class FogRendererMixin {
    private static final float BASE_FOG_START = 8.0F;

    private static final float BASE_FOG_END = 32.0F;

    @Inject(method = "setupFog", at = @At("TAIL"))
    private void realbrine$applyAlphaHorrorFog(
            FogData fog,
            Camera camera,
            ClientLevel level,
            float renderDistance,
            DeltaTracker deltaTracker,
            CallbackInfo callbackInfo
    ) {
        if (level == null || !level.dimension().equals(Level.OVERWORLD)) {
            return;
        }

        // Cap the fog distances to tighten the visible world radius.
        fog.environmentalStart = Math.min(fog.environmentalStart, BASE_FOG_START);
        // Math.min only ever lowers a value: a render-distance end of 192 becomes 32, while a
        // value already under the cap, such as 5, stays as it was set.
        fog.renderDistanceStart = Math.min(fog.renderDistanceStart, BASE_FOG_START);
        fog.environmentalEnd = Math.min(fog.environmentalEnd, BASE_FOG_END);
        fog.renderDistanceEnd = Math.min(fog.renderDistanceEnd, BASE_FOG_END);
        fog.skyEnd = Math.min(fog.skyEnd, BASE_FOG_END);
        fog.cloudEnd = Math.min(fog.cloudEnd, BASE_FOG_END);
    }
}
