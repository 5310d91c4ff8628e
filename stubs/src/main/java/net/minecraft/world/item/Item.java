// Stand-in for Minecraft's Item: id, stack size, default components, use on a block.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    final ResourceKey<Item> id;
    final Map<DataComponentType<?>, Object> components;

    public Item(Properties p) {
        id = Objects.requireNonNull(p.id, "Item id not set");
        components = Map.copyOf(p.components);
    }
    @Override public Item asItem() { return this; }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
    @Override public String toString() { return id.identifier().toString(); }

    public static class Properties {
        ResourceKey<Item> id;
        EntityType<?> spawnEgg;
        final Map<DataComponentType<?>, Object> components = new HashMap<>();

        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public <T> Properties component(DataComponentType<T> type, T value) { components.put(type, value); return this; }
        /**
         * The component holds the bare slot here; Minecraft stores an Equippable record built from
         * it.
         */
        public Properties equippable(EquipmentSlot slot) { return component(DataComponents.EQUIPPABLE, slot); }
        public Properties spawnEgg(EntityType<?> type) { spawnEgg = type; return this; }
    }
}
