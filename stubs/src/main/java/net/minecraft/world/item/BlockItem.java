// Stand-in for Minecraft's BlockItem: places its block (wall variant on sides; doors and beds as two halves).
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.*;

public class BlockItem extends Item {
    private final Block block, wallBlock;

    public BlockItem(Block block, Properties p) { this(block, null, p); }
    public BlockItem(Block block, Block wallBlock, Properties p) {
        super(p);
        this.block = block;
        this.wallBlock = wallBlock;
        BY_BLOCK.putIfAbsent(block, this);
        if (wallBlock != null) BY_BLOCK.putIfAbsent(wallBlock, this);
    }
    public Block getBlock() { return block; }

    @Override
    public InteractionResult useOn(UseOnContext c) {
        Level level = c.getLevel();
        Direction face = c.getClickedFace(), facing = c.getHorizontalDirection();
        BlockPos pos = level.getBlockState(c.getClickedPos()).canBeReplaced() ? c.getClickedPos() : c.getClickedPos().relative(face), pos2 = null;
        BlockState state = block.defaultBlockState(), state2 = null;
        if (wallBlock != null && face != Direction.UP) {
            if (face == Direction.DOWN) return InteractionResult.FAIL;
            state = wallBlock.defaultBlockState().setValue(Block.FACING, face);
        } else if (block instanceof DoorBlock) {
            // Doors face the player's way but get no hinge side from their neighbours, unlike
            // Minecraft.
            state = state.setValue(DoorBlock.FACING, facing);
            state2 = state.setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER);
            pos2 = pos.above();
        } else if (block instanceof BedBlock) {
            state = state.setValue(BedBlock.FACING, facing);
            state2 = state.setValue(BedBlock.PART, BedPart.HEAD);
            pos2 = pos.relative(facing);
        } else if (block instanceof RotatedPillarBlock) state = state.setValue(RotatedPillarBlock.AXIS, face.getAxis());
        // Entities standing in the spot do not block a placement here, and no place sound plays,
        // unlike Minecraft.
        if (!level.getBlockState(pos).canBeReplaced() || pos2 != null && !level.getBlockState(pos2).canBeReplaced()) return InteractionResult.FAIL;
        level.setBlock(pos, state, Block.UPDATE_ALL);
        if (pos2 != null) level.setBlock(pos2, state2, Block.UPDATE_ALL);
        c.consume();
        return InteractionResult.SUCCESS;
    }
}
