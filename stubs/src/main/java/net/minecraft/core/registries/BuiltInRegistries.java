// Stand-in for Minecraft's BuiltInRegistries: items, blocks, entity types.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>("net.minecraft.world.level.block.Blocks");
    public static final Registry<Item> ITEM = new Registry<>("net.minecraft.world.item.Items");
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>("net.minecraft.world.entity.EntityTypes");
}
