// Stand-in for Minecraft's DoorBlock: two halves; using either opens or shuts both.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.BlockHitResult;

public class DoorBlock extends Block {
    public static final Property<DoubleBlockHalf> HALF = new Property<>("half", DoubleBlockHalf.LOWER, DoubleBlockHalf.UPPER);
    public static final Property<Boolean> OPEN = new Property<>("open", false, true), POWERED = new Property<>("powered", false, true);

    public DoorBlock(Properties p) { super(p, FACING, HALF, OPEN, POWERED); }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Sets both halves itself, with no sound or game event; in the game the other half follows
        // through a neighbour shape update.
        boolean open = !state.getValue(OPEN);
        BlockPos other = state.getValue(HALF) == DoubleBlockHalf.LOWER ? pos.above() : pos.below();
        level.setBlock(pos, state.setValue(OPEN, open), UPDATE_ALL);
        if (level.getBlockState(other).is(this)) level.setBlock(other, level.getBlockState(other).setValue(OPEN, open), UPDATE_ALL);
        return InteractionResult.SUCCESS;
    }
}
