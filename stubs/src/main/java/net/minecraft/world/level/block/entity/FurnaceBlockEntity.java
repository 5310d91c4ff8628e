// Stand-in for Minecraft's FurnaceBlockEntity: input, fuel and output slots (no smelting).
package net.minecraft.world.level.block.entity;

import java.util.Arrays;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class FurnaceBlockEntity extends BlockEntity {
    private final ItemStack[] items = new ItemStack[3];

    public FurnaceBlockEntity(BlockPos pos, BlockState state) { super(pos, state); Arrays.fill(items, ItemStack.EMPTY); }
    public ItemStack getItem(int slot) { return items[slot]; }
    /**
     * Stores the stack as given, without the game's stack-size cap or cook-progress reset.
     */
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
}
