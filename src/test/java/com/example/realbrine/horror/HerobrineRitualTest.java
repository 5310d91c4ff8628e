/*
 * Builds a four-block altar column, lights its top with flint and steel, and follows the ritual
 * through. It expects fire, one lightning bolt, rain, a summoned Herobrine with a cave sound at
 * his position, then a delayed jumpscare payload, a scream, his removal and a jumpscare image that
 * shows for exactly 40 ticks.
 */
package com.example.realbrine.horror;

import static org.junit.jupiter.api.Assertions.*;

import com.example.realbrine.InGame;
import com.example.realbrine.RealBrineExe;
import com.example.realbrine.entity.HerobrineEntity;
import com.example.realbrine.network.JumpscarePayload;
import net.minecraft.client.gui.GuiGraphicsExtractor.Blit;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class HerobrineRitualTest extends InGame {
    @Test
    void ritualSummonsHerobrineAndScaresTheIgniter() {
        start(1);
        BlockPos top = new BlockPos(3, 67, 3), fire = top.above();
        Item[] altar = {Items.GOLD_BLOCK, Items.GOLD_BLOCK, BuiltInRegistries.ITEM.getValue(RealBrineExe.id("herobrine_netherrack")), Items.NETHERRACK};
        // Each block is placed on top of the one before, bottom first: gold, gold, the mod's
        // netherrack, then plain netherrack at top.
        for (int i = 0; i < 4; i++) use(new ItemStack(altar[i]), top.below(4 - i), Direction.UP);
        use(new ItemStack(Items.FLINT_AND_STEEL), top, Direction.UP);
        host.tick(2);
        assertTrue(level().getBlockState(fire).is(Blocks.FIRE));
        // Lightning and Herobrine are looked for in the fire's block grown by one in every
        // direction.
        AABB box = new AABB(fire).inflate(1);
        assertEquals(1, level().getEntitiesOfClass(LightningBolt.class, box).size());
        assertTrue(level().isRaining());
        HerobrineEntity herobrine = level().getEntitiesOfClass(HerobrineEntity.class, box).get(0);
        // A squared distance under 0.01 puts the cave sound within 0.1 blocks of him.
        assertTrue(level().sounds.stream().anyMatch(s -> s.sound() == SoundEvents.AMBIENT_CAVE.value()
                && s.pos().distanceToSqr(herobrine.position()) < 0.01));
        var received = host.minecraft.getConnection().receivedPayloads;
        // No payload arrives in the first 20 ticks after lighting; the 40-tick jumpscare must come
        // within the next 32.
        host.tick(18);
        assertTrue(received.isEmpty());
        assertTrue(tickUntil(32, () -> received.contains(new JumpscarePayload(40))));
        assertTrue(level().sounds.stream().anyMatch(s -> s.sound() == SoundEvents.ENDERMAN_SCREAM));
        assertTrue(herobrine.isRemoved());
        // The image shows on 40 checks and is gone on the 41st, one tick apart each.
        for (int t = 0; t < 41; t++) {
            assertEquals(t < 40, host.minecraft.gameRenderer.hud.draws.stream().anyMatch(d -> d instanceof Blit b
                    && b.texture().equals(RealBrineExe.id("textures/gui/herobrine_jumpscare.png"))));
            host.tick(1);
        }
    }
}
