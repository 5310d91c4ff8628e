package com.example.realbrine.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.level.Level;

/**
 * A plain pig under its own entity type, which gives it its own renderer and texture.
 */
public final class HerobrinePigEntity extends Pig {
    public HerobrinePigEntity(final EntityType<? extends Pig> type, final Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Pig.createAttributes();
    }
}
