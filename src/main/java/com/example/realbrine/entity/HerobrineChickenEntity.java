package com.example.realbrine.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.level.Level;

/**
 * A plain chicken under its own entity type, which gives it its own renderer and texture.
 */
public final class HerobrineChickenEntity extends Chicken {
    public HerobrineChickenEntity(final EntityType<? extends Chicken> type, final Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Chicken.createAttributes();
    }
}
