// Stand-in for Minecraft's LightningBolt: gone after 3 ticks.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }

    @Override
    public void tick() {
        super.tick();
        // Unlike Minecraft, this bolt sets no fire and hurts nothing; it only ages out.
        if (tickCount >= 3) discard();
    }
}
