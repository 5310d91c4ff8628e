package com.example.realbrine.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.level.Level;

/**
 * A plain zombie under its own entity type, which gives it its own renderer and texture.
 */
public final class HerobrineZombieEntity extends Zombie {
    public HerobrineZombieEntity(final EntityType<? extends Zombie> type, final Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.createAttributes();
    }
}
