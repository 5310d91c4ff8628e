// Stand-in for Minecraft's AbstractBoat: floats, falls, is steered, collides.
package net.minecraft.world.entity.vehicle.boat;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractBoat extends Entity {
    private boolean left, right, up, down;

    protected AbstractBoat(EntityType<? extends AbstractBoat> type, Level level) { super(type, level); }

    public void setInput(boolean left, boolean right, boolean up, boolean down) {
        this.left = left;
        this.right = right;
        this.up = up;
        this.down = down;
    }

    @Override public LivingEntity getControllingPassenger() { return getFirstPassenger() instanceof LivingEntity rider ? rider : null; }

    // One exit only: mixins inject at HEAD and TAIL.
    @Override
    public void tick() {
        super.tick();
        Vec3 v = getDeltaMovement();
        double surface = waterSurface(), f = onGround() ? 0.5 : 0.9;
        // Afloat it eases toward sitting 0.25 below the surface; otherwise it falls.
        setDeltaMovement(v.x * f, Double.isNaN(surface) ? (v.y - 0.04) * 0.98 : (surface - 0.25 - getY()) * 0.5, v.z * f);
        if (getControllingPassenger() != null) {
            // About a degree of turn per tick; forward pushes along the facing (yaw 0 = +Z).
            setYRot(getYRot() + (right ? 1 : 0) - (left ? 1 : 0));
            float push = (up ? 0.04F : 0) - (down ? 0.005F : 0) + (left != right && !up && !down ? 0.005F : 0);
            double yaw = Math.toRadians(getYRot());
            setDeltaMovement(getDeltaMovement().add(-Math.sin(yaw) * push, 0, Math.cos(yaw) * push));
        }
        move(MoverType.SELF, getDeltaMovement());
    }

    // Top of the water the boat is in, or NaN when it is not in water.
    private double waterSurface() {
        BlockPos p = blockPosition();
        if (!level().getBlockState(p).is(Blocks.WATER)) return Double.NaN;
        while (level().getBlockState(p.above()).is(Blocks.WATER)) p = p.above();
        return p.getY() + 1.0;
    }
}
