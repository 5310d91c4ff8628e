// Stand-in for Minecraft's Skeleton.
package net.minecraft.world.entity.monster.skeleton;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class Skeleton extends PathfinderMob {
    public Skeleton(EntityType<? extends Skeleton> type, Level level) { super(type, level); }
    /**
     * Lacks attack damage, which Minecraft's monsters have, so asking for it throws.
     */
    public static AttributeSupplier.Builder createAttributes() { return createMobAttributes().add(Attributes.MOVEMENT_SPEED, 0.25); }
}
