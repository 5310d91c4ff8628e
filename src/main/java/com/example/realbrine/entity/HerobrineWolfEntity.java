package com.example.realbrine.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.level.Level;

/**
 * A plain wolf under its own entity type, which gives it its own renderer and texture.
 */
public final class HerobrineWolfEntity extends Wolf {
    public HerobrineWolfEntity(final EntityType<? extends Wolf> type, final Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Wolf.createAttributes();
    }
}
