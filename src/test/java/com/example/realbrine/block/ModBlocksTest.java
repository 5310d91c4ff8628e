/*
 * Checks the two blocks' registration: the netherrack's item places its block, and the missing
 * block is registered under its id with no item.
 */
package com.example.realbrine.block;

import static org.junit.jupiter.api.Assertions.*;

import com.example.realbrine.InGame;
import com.example.realbrine.RealBrineExe;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class ModBlocksTest extends InGame {
    @Test
    void netherrackPlacesFromItsItemAndTheMissingBlockHasNoItem() {
        start(1);
        BlockPos ground = new BlockPos(2, 63, 0);
        // The item is used on the top face of the ground block, so the new block should appear one
        // block above it.
        use(new ItemStack(BuiltInRegistries.ITEM.getValue(RealBrineExe.id("herobrine_netherrack"))), ground, Direction.UP);
        assertSame(ModBlocks.HEROBRINE_NETHERRACK, level().getBlockState(ground.above()).getBlock());
        assertSame(ModBlocks.MISSING_BLOCK, BuiltInRegistries.BLOCK.getValue(RealBrineExe.id("missing_block")));
        // Nothing may be registered as an item under the missing block's id, and the block's own
        // item must come back as air.
        assertNull(BuiltInRegistries.ITEM.getValue(RealBrineExe.id("missing_block")));
        assertSame(Items.AIR, ModBlocks.MISSING_BLOCK.asItem());
    }
}
