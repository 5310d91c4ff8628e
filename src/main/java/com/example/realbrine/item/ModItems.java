/*
 * Registers two items under the mod's namespace when the class first loads: a spawn egg for the
 * Herobrine entity type and a wearable player head with a profile component parsed from inline
 * JSON. Each static field goes through register, which builds the key, attaches it to the
 * properties, runs the factory and registers the result. initialize only adds the items to two
 * creative tabs, but calling it loads the class, so both items are registered before the tab
 * listeners are attached.
 */
package com.example.realbrine.item;

import com.example.realbrine.RealBrineExe;
import com.example.realbrine.entity.ModEntityTypes;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.util.function.Function;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PlayerHeadItem;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.component.ResolvableProfile;
import net.minecraft.world.level.block.Blocks;

public final class ModItems {
    public static final Item HEROBRINE_SPAWN_EGG = register(
            "herobrine_spawn_egg",
            SpawnEggItem::new,
            new Item.Properties().spawnEgg(ModEntityTypes.HEROBRINE)
    );

    /**
     * The head goes in the head slot, and its profile JSON is decoded through the profile codec
     * while the class loads; getOrThrow makes a decode failure throw there.
     */
    public static final Item HEROBRINE_HEAD = register(
            "herobrine_head",
            properties -> new PlayerHeadItem(Blocks.PLAYER_HEAD, Blocks.PLAYER_WALL_HEAD, properties),
            new Item.Properties()
                    .equippable(EquipmentSlot.HEAD)
                    .component(DataComponents.PROFILE, ResolvableProfile.CODEC.parse(
                            JsonOps.INSTANCE,
                            JsonParser.parseString("""
                                    {"texture":"realbrineexe:entity/herobrine_head","model":"wide"}
                                    """)
                    ).getOrThrow())
    );

    private ModItems() {
    }

    private static <T extends Item> T register(String name, Function<Item.Properties, T> factory, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, RealBrineExe.id(name));
        // setId runs before the factory so the item is built from properties that already carry
        // its key, and the same key is then used to register it.
        T item = factory.apply(properties.setId(key));
        return Registry.register(BuiltInRegistries.ITEM, key, item);
    }

    public static void initialize() {
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS)
                .register(entries -> entries.accept(HEROBRINE_HEAD));
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.SPAWN_EGGS)
                .register(entries -> entries.accept(HEROBRINE_SPAWN_EGG));
    }
}
