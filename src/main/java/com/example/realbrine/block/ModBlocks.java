package com.example.realbrine.block;

import com.example.realbrine.RealBrineExe;

import java.util.function.Function;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Every block is registered by its static field initializer, so registration happens when this
 * class is first loaded, for instance by the call to initialize.
 */
public final class ModBlocks {
    /**
     * The altar block under the netherrack; it has an item so players can build the altar.
     */
    public static final Block HEROBRINE_NETHERRACK = register(
            "herobrine_netherrack",
            Block::new,
            BlockBehaviour.Properties.ofFullCopy(Blocks.NETHERRACK),
            true
    );

    /**
     * Only ever set into a cave wall by the hauntings, so it has no item.
     */
    public static final Block MISSING_BLOCK = register(
            "missing_block",
            Block::new,
            BlockBehaviour.Properties.ofFullCopy(Blocks.STONE),
            false
    );

    private ModBlocks() {
    }

    private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory,
            BlockBehaviour.Properties properties, boolean withItem) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, RealBrineExe.id(name));
        // As with items, the key is set on the properties before the block is built.
        Block block = Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
        if (withItem) {
            ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, RealBrineExe.id(name));
            Registry.register(BuiltInRegistries.ITEM, itemKey, new BlockItem(block, new Item.Properties().setId(itemKey)));
        }
        return block;
    }

    public static void initialize() {
        // The altar block is listed beside the other building blocks.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.BUILDING_BLOCKS)
                .register(entries -> entries.accept(HEROBRINE_NETHERRACK));
    }
}
