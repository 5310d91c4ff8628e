/*
 * Holds the ENTITY_TYPE registry keys for the mod's entity types, each built from a path passed to
 * RealBrineExe.id. ModEntityTypes uses each key both to build its type and to register it, so both
 * share one identifier.
 */
package com.example.realbrine.entity;

import com.example.realbrine.RealBrineExe;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;

public final class ModEntityTypeIds {
    /**
     * Entities are saved and synced under these ids. Renaming a path leaves earlier saved entities
     * of that type with an id that no longer exists in the registry.
     */
    public static final ResourceKey<EntityType<?>> HEROBRINE =
        ResourceKey.create(Registries.ENTITY_TYPE, RealBrineExe.id("herobrine"));
    public static final ResourceKey<EntityType<?>> HEROBRINE_COW =
        ResourceKey.create(Registries.ENTITY_TYPE, RealBrineExe.id("herobrine_cow"));
    public static final ResourceKey<EntityType<?>> HEROBRINE_VILLAGER =
        ResourceKey.create(Registries.ENTITY_TYPE, RealBrineExe.id("herobrine_villager"));
    public static final ResourceKey<EntityType<?>> HEROBRINE_SHEEP =
        ResourceKey.create(Registries.ENTITY_TYPE, RealBrineExe.id("herobrine_sheep"));
    public static final ResourceKey<EntityType<?>> HEROBRINE_PIG =
        ResourceKey.create(Registries.ENTITY_TYPE, RealBrineExe.id("herobrine_pig"));
    public static final ResourceKey<EntityType<?>> HEROBRINE_CHICKEN =
        ResourceKey.create(Registries.ENTITY_TYPE, RealBrineExe.id("herobrine_chicken"));
    public static final ResourceKey<EntityType<?>> HEROBRINE_ZOMBIE =
        ResourceKey.create(Registries.ENTITY_TYPE, RealBrineExe.id("herobrine_zombie"));
    public static final ResourceKey<EntityType<?>> HEROBRINE_HUSK =
        ResourceKey.create(Registries.ENTITY_TYPE, RealBrineExe.id("herobrine_husk"));
    public static final ResourceKey<EntityType<?>> HEROBRINE_WOLF =
        ResourceKey.create(Registries.ENTITY_TYPE, RealBrineExe.id("herobrine_wolf"));
    public static final ResourceKey<EntityType<?>> HEROBRINE_SKELETON =
        ResourceKey.create(Registries.ENTITY_TYPE, RealBrineExe.id("herobrine_skeleton"));

    /**
     * The private constructor keeps this constants-only class from being instantiated.
     */
    private ModEntityTypeIds() {
    }
}
