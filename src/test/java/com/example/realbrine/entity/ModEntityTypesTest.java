/*
 * Checks that the mod registers exactly ten entity types and that each one, created in the test
 * world, is an instance of its own class with health above zero.
 */
package com.example.realbrine.entity;

import static com.example.realbrine.entity.ModEntityTypes.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.realbrine.InGame;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.Test;

class ModEntityTypesTest extends InGame {
    @Test
    void tenTypesBuildTheirEntitiesWithDefaultAttributes() {
        start(1);
        // Map.of rejects duplicate keys, so these ten entries must be ten distinct types.
        Map<EntityType<?>, Class<?>> types = Map.of(HEROBRINE, HerobrineEntity.class, HEROBRINE_COW, HerobrineCowEntity.class,
            HEROBRINE_VILLAGER, HerobrineVillagerEntity.class, HEROBRINE_SHEEP, HerobrineSheepEntity.class,
            HEROBRINE_PIG, HerobrinePigEntity.class, HEROBRINE_CHICKEN, HerobrineChickenEntity.class,
            HEROBRINE_ZOMBIE, HerobrineZombieEntity.class, HEROBRINE_HUSK, HerobrineHuskEntity.class,
            HEROBRINE_WOLF, HerobrineWolfEntity.class, HEROBRINE_SKELETON, HerobrineSkeletonEntity.class);
        assertEquals(10, BuiltInRegistries.ENTITY_TYPE.stream()
            .filter(t -> BuiltInRegistries.ENTITY_TYPE.getKey(t).getNamespace().equals("realbrineexe")).count());
        types.forEach((type, cls) -> {
            // The cast requires every mod type to build a LivingEntity. assertSame then demands
            // the exact class, not a subclass.
            LivingEntity e = (LivingEntity) type.create(level());
            assertSame(cls, e.getClass());
            assertTrue(e.getHealth() > 0, type + " has no live health");
        });
    }
}
