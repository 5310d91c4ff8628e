package com.example.realbrine.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.level.Level;

/**
 * A plain villager under its own entity type, which gives it its own renderer and texture.
 */
public final class HerobrineVillagerEntity extends Villager {
    public HerobrineVillagerEntity(final EntityType<? extends Villager> type, final Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Villager.createAttributes();
    }
}
