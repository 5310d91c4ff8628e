// Stand-in for Minecraft's Items: the items the mod and its jobs use; every other vanilla block gets its block item.
package net.minecraft.world.item;

import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;

public final class Items {
    /**
     * Oak boat, soul torch and redstone torch are plain items here that place nothing, unlike
     * Minecraft.
     */
    public static final Item AIR = item("air"), DIAMOND = item("diamond"), STICK = item("stick"), CHARCOAL = item("charcoal"),
        SOUL_TORCH = item("soul_torch"), REDSTONE_TORCH = item("redstone_torch"), MUTTON = item("mutton"), BEEF = item("beef"),
        PORKCHOP = item("porkchop"), CHICKEN = item("chicken"), ROTTEN_FLESH = item("rotten_flesh"), STRING = item("string"),
        FLINT = item("flint"), WHEAT_SEEDS = item("wheat_seeds"), OAK_BOAT = item("oak_boat"),
        FLINT_AND_STEEL = reg(new FlintAndSteelItem(p("flint_and_steel"))),
        TORCH = reg(new BlockItem(Blocks.TORCH, Blocks.WALL_TORCH, p("torch"))),
        PLAYER_HEAD = reg(new PlayerHeadItem(Blocks.PLAYER_HEAD, Blocks.PLAYER_WALL_HEAD, p("player_head"))),
        OAK_PLANKS = block(Blocks.OAK_PLANKS), DIRT = block(Blocks.DIRT), COBBLESTONE = block(Blocks.COBBLESTONE),
        COBBLED_DEEPSLATE = block(Blocks.COBBLED_DEEPSLATE), GRAVEL = block(Blocks.GRAVEL), SAND = block(Blocks.SAND),
        OAK_DOOR = block(Blocks.OAK_DOOR), RED_BED = block(Blocks.RED_BED), NETHERRACK = block(Blocks.NETHERRACK),
        GOLD_BLOCK = block(Blocks.GOLD_BLOCK), CHEST = block(Blocks.CHEST), FURNACE = block(Blocks.FURNACE), OAK_FENCE = block(Blocks.OAK_FENCE);

    static {
        // Wool is a plain item here, not a placeable block item as in Minecraft.
        for (DyeColor color : DyeColor.values()) item(color.getName() + "_wool");
        Set<Block> itemless = Set.of(Blocks.AIR, Blocks.FIRE, Blocks.WATER);
        for (Block b : BuiltInRegistries.BLOCK)
            if (!itemless.contains(b) && !Item.BY_BLOCK.containsKey(b) && BuiltInRegistries.BLOCK.getKey(b).getNamespace().equals("minecraft")) block(b);
    }

    private static Item.Properties p(String name) { return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name))); }
    private static Item item(String name) { return reg(new Item(p(name))); }
    private static Item block(Block b) { return reg(new BlockItem(b, p(BuiltInRegistries.BLOCK.getKey(b).getPath()))); }
    private static <T extends Item> T reg(T item) { return Registry.register(BuiltInRegistries.ITEM, item.id, item); }
}
