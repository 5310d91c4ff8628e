/*
 * Builds each custom entity type, registers it in the built-in ENTITY_TYPE registry, and gives it
 * default attributes. The static fields are built and registered in declaration order while the
 * class initializes. Any first use of the class therefore performs all registrations, including
 * calling initialize or creating a HerobrineEntity through its level-only constructor. initialize
 * then gives each type the attribute set from its entity class's createAttributes. Living entities
 * without registered default attributes cannot be created.
 */
package com.example.realbrine.entity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public final class ModEntityTypes {
    /**
     * MISC keeps it out of the natural-spawn categories. The box is 0.6 by 1.8, the size of a
     * player. Clients track it from 32 chunks away, versus 10 for the others, so it stays visible
     * at long range.
     */
    public static final EntityType<HerobrineEntity> HEROBRINE = register(
        ModEntityTypeIds.HEROBRINE,
        EntityType.Builder.of(HerobrineEntity::new, MobCategory.MISC)
            .sized(0.60F, 1.80F)
            .fireImmune()
            .clientTrackingRange(32)
            .updateInterval(3)
    );

    /**
     * sized takes width then height in blocks. updateInterval 3 sends position updates every third
     * tick, the same for every type here.
     */
    public static final EntityType<HerobrineCowEntity> HEROBRINE_COW = register(
        ModEntityTypeIds.HEROBRINE_COW,
        EntityType.Builder.of(HerobrineCowEntity::new, MobCategory.CREATURE)
            .sized(0.9F, 1.4F)
            .clientTrackingRange(10)
            .updateInterval(3)
    );

    public static final EntityType<HerobrineVillagerEntity> HEROBRINE_VILLAGER = register(
        ModEntityTypeIds.HEROBRINE_VILLAGER,
        EntityType.Builder.of(HerobrineVillagerEntity::new, MobCategory.CREATURE)
            .sized(0.6F, 1.95F)
            .clientTrackingRange(10)
            .updateInterval(3)
    );

    public static final EntityType<HerobrineSheepEntity> HEROBRINE_SHEEP = register(
        ModEntityTypeIds.HEROBRINE_SHEEP,
        EntityType.Builder.of(HerobrineSheepEntity::new, MobCategory.CREATURE)
            .sized(0.9F, 1.3F)
            .clientTrackingRange(10)
            .updateInterval(3)
    );

    public static final EntityType<HerobrinePigEntity> HEROBRINE_PIG = register(
        ModEntityTypeIds.HEROBRINE_PIG,
        EntityType.Builder.of(HerobrinePigEntity::new, MobCategory.CREATURE)
            .sized(0.9F, 0.9F)
            .clientTrackingRange(10)
            .updateInterval(3)
    );

    public static final EntityType<HerobrineChickenEntity> HEROBRINE_CHICKEN = register(
        ModEntityTypeIds.HEROBRINE_CHICKEN,
        EntityType.Builder.of(HerobrineChickenEntity::new, MobCategory.CREATURE)
            .sized(0.4F, 0.7F)
            .clientTrackingRange(10)
            .updateInterval(3)
    );

    /**
     * The zombie, husk and skeleton types use MONSTER, the category vanilla uses for hostile mobs;
     * the others use CREATURE.
     */
    public static final EntityType<HerobrineZombieEntity> HEROBRINE_ZOMBIE = register(
        ModEntityTypeIds.HEROBRINE_ZOMBIE,
        EntityType.Builder.of(HerobrineZombieEntity::new, MobCategory.MONSTER)
            .sized(0.6F, 1.95F)
            .clientTrackingRange(10)
            .updateInterval(3)
    );

    public static final EntityType<HerobrineHuskEntity> HEROBRINE_HUSK = register(
        ModEntityTypeIds.HEROBRINE_HUSK,
        EntityType.Builder.of(HerobrineHuskEntity::new, MobCategory.MONSTER)
            .sized(0.6F, 1.95F)
            .clientTrackingRange(10)
            .updateInterval(3)
    );

    public static final EntityType<HerobrineWolfEntity> HEROBRINE_WOLF = register(
        ModEntityTypeIds.HEROBRINE_WOLF,
        EntityType.Builder.of(HerobrineWolfEntity::new, MobCategory.CREATURE)
            .sized(0.6F, 0.85F)
            .clientTrackingRange(10)
            .updateInterval(3)
    );

    public static final EntityType<HerobrineSkeletonEntity> HEROBRINE_SKELETON = register(
        ModEntityTypeIds.HEROBRINE_SKELETON,
        EntityType.Builder.of(HerobrineSkeletonEntity::new, MobCategory.MONSTER)
            .sized(0.6F, 1.99F)
            .clientTrackingRange(10)
            .updateInterval(3)
    );

    private ModEntityTypes() {
    }

    /**
     * The type is built with the key it is registered under, so the ids it derives match its
     * registry entry. The registered type is returned so each field can be assigned directly.
     */
    private static <T extends Entity> EntityType<T> register(final ResourceKey<EntityType<?>> key, final EntityType.Builder<T> builder) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
    }

    /**
     * Reading these constants forces class initialization first, so every type is registered
     * before its attributes are attached.
     */
    public static void initialize() {
        FabricDefaultAttributeRegistry.register(HEROBRINE, HerobrineEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(HEROBRINE_COW, HerobrineCowEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(HEROBRINE_VILLAGER, HerobrineVillagerEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(HEROBRINE_SHEEP, HerobrineSheepEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(HEROBRINE_PIG, HerobrinePigEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(HEROBRINE_CHICKEN, HerobrineChickenEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(HEROBRINE_ZOMBIE, HerobrineZombieEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(HEROBRINE_HUSK, HerobrineHuskEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(HEROBRINE_WOLF, HerobrineWolfEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(HEROBRINE_SKELETON, HerobrineSkeletonEntity.createAttributes());
    }
}
