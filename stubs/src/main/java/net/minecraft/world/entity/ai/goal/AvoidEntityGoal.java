// Stand-in for Minecraft's AvoidEntityGoal (stored, not run).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.*;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    public final Class<T> avoidClass;
    public final float maxDist;

    /**
     * The mob and both speeds are ignored here; Minecraft keeps them for fleeing.
     */
    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeed, double sprintSpeed) {
        this.avoidClass = avoidClass;
        this.maxDist = maxDist;
    }
}
