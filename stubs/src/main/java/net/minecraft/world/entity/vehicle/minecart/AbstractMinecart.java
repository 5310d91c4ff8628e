// Stand-in for Minecraft's AbstractMinecart (no rail physics).
package net.minecraft.world.entity.vehicle.minecart;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public abstract class AbstractMinecart extends Entity {
    protected AbstractMinecart(EntityType<? extends AbstractMinecart> type, Level level) { super(type, level); }
}
