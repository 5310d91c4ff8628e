package com.example.realbrine.client.entity;

import com.example.realbrine.RealBrineExe;

import net.minecraft.client.model.geom.ModelLayerLocation;

/**
 * Model layer locations in this mod's namespace; each is registered with its layer definition.
 */
public final class ModEntityModelLayers {
    public static final ModelLayerLocation HEROBRINE = new ModelLayerLocation(RealBrineExe.id("herobrine"), "main");

    private ModEntityModelLayers() {
    }
}
