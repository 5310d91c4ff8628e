package com.example.realbrine.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.zombie.Husk;
import net.minecraft.world.level.Level;

/**
 * A plain husk under its own entity type, which gives it its own renderer and texture.
 */
public final class HerobrineHuskEntity extends Husk {
    public HerobrineHuskEntity(final EntityType<? extends Husk> type, final Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Husk.createAttributes();
    }
}
