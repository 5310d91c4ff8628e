/*
 * A Skeleton subclass with no added behavior and the vanilla skeleton attributes, giving the
 * registered skeleton type its own entity class.
 */
package com.example.realbrine.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.level.Level;

public final class HerobrineSkeletonEntity extends Skeleton {
    public HerobrineSkeletonEntity(final EntityType<? extends Skeleton> type, final Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Skeleton.createAttributes();
    }
}
