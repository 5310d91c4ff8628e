// Stand-in for Minecraft's ProjectileDeflection.
package net.minecraft.world.entity.projectile;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public interface ProjectileDeflection {
    ProjectileDeflection NONE = (projectile, entity, random) -> {};
    /**
     * Random is ignored here; Minecraft randomizes the turn.
     */
    ProjectileDeflection REVERSE = (projectile, entity, random) -> {
        projectile.setDeltaMovement(projectile.getDeltaMovement().scale(-1));
        projectile.setYRot(projectile.getYRot() + 180);
    };

    void deflect(Projectile projectile, Entity entity, RandomSource random);
}
