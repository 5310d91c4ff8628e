/*
 * Extends the vanilla villager renderer and changes only the texture lookup; everything else it
 * draws comes from the superclass.
 */
package com.example.realbrine.client.entity;

import com.example.realbrine.RealBrineExe;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.VillagerRenderer;
import net.minecraft.client.renderer.entity.state.VillagerRenderState;
import net.minecraft.resources.Identifier;

/**
 * Renders with the vanilla villager model but a texture from this mod's namespace.
 */
public final class HerobrineVillagerRenderer extends VillagerRenderer {
    /**
     * Created once at class load; the path sits in the mod's namespace, not the vanilla one.
     */
    private static final Identifier TEXTURE = RealBrineExe.id("textures/entity/villager/villager.png");

    public HerobrineVillagerRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public Identifier getTextureLocation(VillagerRenderState state) {
        // Nothing in the state is consulted, so each villager drawn here gets this one base
        // texture.
        return TEXTURE;
    }
}
