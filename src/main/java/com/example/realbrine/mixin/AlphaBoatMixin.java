/*
 * Changes boat handling by sampling speed and yaw at the start of each tick and acting on them at
 * the end. A steered boat in water has its turn for the tick damped and slow motion boosted. A
 * Boat that hits something sideways while moving fast at tick start breaks into planks and sticks,
 * on the server only.
 */
package com.example.realbrine.mixin;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.entity.vehicle.boat.Boat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractBoat.class)
public abstract class AlphaBoatMixin {

    @Unique
    private double realbrine$entrySpeed;

    @Unique
    private float realbrine$entryYaw;

    @Inject(method = "tick", at = @At("HEAD"))
    private void realbrine$rememberBoatSpeed(CallbackInfo ci) {
        AbstractBoat boat = (AbstractBoat) (Object) this;
        // This is recorded before the tick runs, so the break check uses the speed the boat had
        // going into the collision rather than the motion left after the tick.
        this.realbrine$entrySpeed = boat.getDeltaMovement().horizontalDistance();
        this.realbrine$entryYaw = boat.getYRot();
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void realbrine$oldBoatHandling(CallbackInfo ci) {
        AbstractBoat boat = (AbstractBoat) (Object) this;
        if (boat.isRemoved()) {
            return;
        }

        // While steered in water, damp this tick's turn and nudge slow boats forward.
        if (boat.getControllingPassenger() != null && boat.isInWater()) {
            // wrapDegrees keeps the turn within -180..180 so the seam is crossed the short way:
            // entry 170 and now -170 give -340, which wraps to 20, and the yaw becomes 170 + 20 ×
            // 0.58 = 181.6.
            float turn = Mth.wrapDegrees(boat.getYRot() - this.realbrine$entryYaw);
            boat.setYRot(this.realbrine$entryYaw + turn * 0.58F);

            Vec3 motion = boat.getDeltaMovement();
            double speed = motion.horizontalDistance();
            // Speeds between 0.01 and 0.42 grow by 5.5% per tick, so 0.30 becomes 0.3165; vertical
            // motion is left unchanged.
            if (speed > 0.01D && speed < 0.42D) {
                boat.setDeltaMovement(motion.x * 1.055D, motion.y, motion.z * 1.055D);
            }
        }

        // Only the Boat subtype breaks, and the drop is three oak planks and two sticks at the
        // boat's position after the passengers are ejected.
        if (boat instanceof Boat && boat.level() instanceof ServerLevel level
                && boat.horizontalCollision && this.realbrine$entrySpeed > 0.22D) {
            boat.ejectPassengers();
            level.addFreshEntity(new ItemEntity(level, boat.getX(), boat.getY(), boat.getZ(), new ItemStack(Items.OAK_PLANKS, 3)));
            level.addFreshEntity(new ItemEntity(level, boat.getX(), boat.getY(), boat.getZ(), new ItemStack(Items.STICK, 2)));
            boat.discard();
        }
    }
}
