package com.example.realbrine.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.level.Level;

/**
 * A plain cow under its own entity type, which gives it its own renderer and texture.
 */
public final class HerobrineCowEntity extends Cow {
    public HerobrineCowEntity(final EntityType<? extends Cow> type, final Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Cow.createAttributes();
    }
}
