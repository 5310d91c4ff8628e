// Stand-in for Minecraft's Sheep: wool colour and sheared state.
package net.minecraft.world.entity.animal.sheep;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

public class Sheep extends Animal {
    public Sheep(EntityType<? extends Sheep> type, Level level) { super(type, level); }
    public static AttributeSupplier.Builder createAttributes() { return createMobAttributes().add(Attributes.MAX_HEALTH, 8).add(Attributes.MOVEMENT_SPEED, 0.23); }
    private DyeColor color = DyeColor.WHITE;
    private boolean sheared;

    public DyeColor getColor() { return color; }
    public void setColor(DyeColor color) { this.color = color; }
    /**
     * Nothing here sets sheared, so it stays false; Minecraft's Sheep has setSheared.
     */
    public boolean isSheared() { return sheared; }
}
