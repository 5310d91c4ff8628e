package com.example.realbrine.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.level.Level;

/**
 * A plain sheep under its own entity type, which gives it its own renderer and texture.
 */
public final class HerobrineSheepEntity extends Sheep {
    public HerobrineSheepEntity(final EntityType<? extends Sheep> type, final Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Sheep.createAttributes();
    }
}
