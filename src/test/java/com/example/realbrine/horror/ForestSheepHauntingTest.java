/*
 * Covers two forest hauntings that unfold over thousands of ticks. A tree the player looked at
 * becomes stripped once the player is far enough away, and a distant sheep vanishes and leaves its
 * drops while named and baby sheep are spared. The seed passed to start decides when the random
 * rolls succeed.
 */
package com.example.realbrine.horror;

import static org.junit.jupiter.api.Assertions.*;

import com.example.realbrine.InGame;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class ForestSheepHauntingTest extends InGame {
    @Test
    void treeThePlayerSawIsStrippedOnceTheyWalkAway() {
        start(3); // seed: the tree is sampled within 3000 ticks of looking at it
        BlockPos base = new BlockPos(6, 64, 0);
        // Both the player's column and the tree's column are set to forest.
        level().setBiome(0, 0, Biomes.FOREST);
        level().setBiome(6, 0, Biomes.FOREST);
        // Three oak logs topped with leaves form the tree; only the base log is checked.
        for (int y = 0; y < 3; y++) set(base.above(y), Blocks.OAK_LOG);
        set(base.above(3), Blocks.OAK_LEAVES);
        lookAt(player(), Vec3.atCenterOf(base));
        host.tick(3000);
        player().setPos(24.5, 64, 0.5); // 18 blocks off: too near to be stripped, however long
        host.tick(8000);
        assertTrue(level().getBlockState(base).is(Blocks.OAK_LOG));
        // At 40 blocks away the base must turn into a stripped log within 400 ticks.
        player().setPos(40.5, 64, 0.5);
        assertTrue(tickUntil(400, () -> level().getBlockState(base).is(Blocks.STRIPPED_OAK_LOG)));
    }

    @Test
    void farSheepVanishesLeavingWoolAndMuttonButNamedAndBabySheepStay() {
        start(3); // seed: a sheep roll comes up within 20000 ticks
        // The sheep stand 20, 20 and 30 blocks from the player; only the red one has neither a
        // name nor baby status.
        Sheep red = sheep(20), named = sheep(-20), baby = sheep(-30);
        red.setColor(DyeColor.RED);
        named.setCustomName(Component.literal("Dolly"));
        baby.setBaby(true);
        assertTrue(tickUntil(20000, red::isRemoved));
        // The items inside the removed sheep's box must be exactly one mutton and one red wool.
        // They are sorted by id so the order is fixed.
        assertEquals(List.of("minecraft:mutton", "minecraft:red_wool"), level().getEntitiesOfClass(ItemEntity.class,
                red.getBoundingBox()).stream().map(i -> i.getItem().getItem().toString()).sorted().toList());
        // A further 30000 ticks must still leave the named and baby sheep in place.
        host.tick(30000);
        assertFalse(named.isRemoved() || baby.isRemoved());
    }

    private Sheep sheep(int x) {
        Sheep sheep = new Sheep(EntityTypes.SHEEP, level());
        sheep.setPos(x + 0.5, 64, 0.5);
        level().addFreshEntity(sheep);
        return sheep;
    }
}
