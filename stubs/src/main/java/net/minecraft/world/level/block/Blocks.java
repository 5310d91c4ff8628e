// Stand-in for Minecraft's Blocks: those the mod names and its jobs' scenes are built from.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.function.Function;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public final class Blocks {
    /**
     * Most are plain Block without the game's state properties, so structure values for grass,
     * leaves, rails, water or fire are dropped; the leaves tag sits here, not in data.
     */
    public static final Block AIR = reg("air", Block::new, p().air()),
        STONE = full("stone"), DIRT = full("dirt"), GRASS_BLOCK = full("grass_block"), PODZOL = full("podzol"),
        COARSE_DIRT = full("coarse_dirt"), COBBLESTONE = full("cobblestone"), DEEPSLATE = full("deepslate"),
        COBBLED_DEEPSLATE = full("cobbled_deepslate"), TUFF = full("tuff"), ANDESITE = full("andesite"),
        NETHERRACK = full("netherrack"), GOLD_BLOCK = full("gold_block"), GRAVEL = full("gravel"), SAND = full("sand"),
        GLASS = full("glass"), TNT = full("tnt"), OAK_PLANKS = full("oak_planks"),
        DIAMOND_ORE = ore("diamond_ore"), DEEPSLATE_DIAMOND_ORE = ore("deepslate_diamond_ore"),
        OAK_LOG = log("oak_log"), BIRCH_LOG = log("birch_log"), SPRUCE_LOG = log("spruce_log"), STRIPPED_OAK_LOG = log("stripped_oak_log"),
        STRIPPED_BIRCH_LOG = log("stripped_birch_log"), STRIPPED_SPRUCE_LOG = log("stripped_spruce_log"),
        OAK_LEAVES = reg("oak_leaves", Block::new, p().tag(BlockTags.LEAVES)),
        FIRE = reg("fire", Block::new, p().noCollission().replaceable()), SHORT_GRASS = reg("short_grass", Block::new, p().noCollission().replaceable()), WATER = reg("water", Block::new, p().liquid()),
        OAK_PRESSURE_PLATE = thin("oak_pressure_plate"), STONE_PRESSURE_PLATE = thin("stone_pressure_plate"), RAIL = thin("rail"),
        POWERED_RAIL = thin("powered_rail"), DETECTOR_RAIL = thin("detector_rail"), ACTIVATOR_RAIL = thin("activator_rail"),
        COBWEB = thin("cobweb"), TORCH = thin("torch"), PLAYER_HEAD = thin("player_head"),
        WALL_TORCH = reg("wall_torch", q -> new Block(q, Block.FACING), p().noCollission()),
        PLAYER_WALL_HEAD = reg("player_wall_head", q -> new Block(q, Block.FACING), p().noCollission()),
        OAK_FENCE = reg("oak_fence", FenceBlock::new, p().noOcclusion()),
        OAK_FENCE_GATE = reg("oak_fence_gate", FenceGateBlock::new, p().noOcclusion()),
        OAK_DOOR = reg("oak_door", DoorBlock::new, p().noOcclusion()), RED_BED = reg("red_bed", BedBlock::new, p().noOcclusion()),
        FURNACE = reg("furnace", q -> new Block(q) {
            @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new FurnaceBlockEntity(pos, state); }
        }, p()),
        CHEST = reg("chest", q -> new Block(q) {
            // No chest block entity backs this, so nothing is stored and adjacent chests never
            // pair.
            @Override public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
                player.openChestMenu();
                return InteractionResult.SUCCESS;
            }
        }, p().noOcclusion());

    private static Properties p() { return Properties.of(); }
    private static Block reg(String name, Function<Properties, Block> factory, Properties p) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(p.setId(key)));
    }
    private static Block full(String name) { return reg(name, Block::new, p()); }
    private static Block thin(String name) { return reg(name, Block::new, p().noCollission()); }
    private static Block log(String name) { return reg(name, RotatedPillarBlock::new, p()); }
    private static Block ore(String name) {
        return reg(name, q -> new Block(q) {
            // One diamond whatever the tool, where the game's loot table gives the ore with silk
            // touch and more with fortune.
            @Override public List<ItemStack> getDrops(BlockState state) { return List.of(new ItemStack(Items.DIAMOND)); }
        }, p());
    }
}
