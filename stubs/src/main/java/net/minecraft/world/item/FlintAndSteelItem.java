// Stand-in for Minecraft's FlintAndSteelItem: sets fire in the air at the clicked face.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.*;

public class FlintAndSteelItem extends Item {
    public FlintAndSteelItem(Properties p) { super(p); }

    @Override
    public InteractionResult useOn(UseOnContext c) {
        BlockPos pos = c.getClickedPos().relative(c.getClickedFace());
        // Unlike Minecraft: no sound, no durability loss, no lighting campfires.
        if (!c.getLevel().getBlockState(pos).isAir()) return InteractionResult.FAIL;
        c.getLevel().setBlock(pos, Blocks.FIRE.defaultBlockState(), Block.UPDATE_ALL);
        return InteractionResult.SUCCESS;
    }
}
