// Stand-in for Minecraft's PlayerHeadItem: head on floors, wall head on sides.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class PlayerHeadItem extends BlockItem {
    public PlayerHeadItem(Block block, Block wallBlock, Properties p) { super(block, wallBlock, p); }
}
