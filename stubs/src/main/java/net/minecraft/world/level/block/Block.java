// Stand-in for Minecraft's Block: default state, item, drops, use, block entity.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_NEIGHBORS = 1, UPDATE_CLIENTS = 2, UPDATE_INVISIBLE = 4, UPDATE_ALL = 3;
    // Shared by every block facing a horizontal way: doors, beds, wall torches and heads.
    public static final Property<Direction> FACING = new Property<>("facing", Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
    private final BlockState defaultState;

    public Block(Properties p) { this(p, new Property<?>[0]); }
    protected Block(Properties p, Property<?>... stateProperties) {
        super(p);
        Objects.requireNonNull(p.id(), "Block id not set");
        Map<Property<?>, Object> values = new LinkedHashMap<>();
        for (Property<?> q : stateProperties) values.put(q, q.getPossibleValues().get(0));
        defaultState = new BlockState(this, values);
    }
    public BlockState defaultBlockState() { return defaultState; }
    @Override public Item asItem() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }
    /**
     * Every block with an item drops itself here; Minecraft uses loot tables, so stone yields
     * cobblestone.
     */
    public List<ItemStack> getDrops(BlockState state) { return asItem() == Items.AIR ? List.of() : List.of(new ItemStack(this)); }
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) { return InteractionResult.PASS; }
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return null; }
    @Override public String toString() { return "Block{" + properties.id().identifier() + "}"; }
}
