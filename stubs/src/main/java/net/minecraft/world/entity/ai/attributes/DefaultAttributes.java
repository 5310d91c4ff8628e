// Stand-in for Minecraft's DefaultAttributes per entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;

public final class DefaultAttributes {
    /**
     * Only these ten types have defaults in this stub, while Minecraft lists every living entity
     * type, so any other type makes getSupplier throw unless put adds it.
     */
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>(Map.of(
        EntityTypes.PLAYER, Player.createAttributes().build(), EntityTypes.COW, Cow.createAttributes().build(),
        EntityTypes.SHEEP, Sheep.createAttributes().build(), EntityTypes.PIG, Pig.createAttributes().build(),
        EntityTypes.CHICKEN, Chicken.createAttributes().build(), EntityTypes.WOLF, Wolf.createAttributes().build(),
        EntityTypes.ZOMBIE, Zombie.createAttributes().build(), EntityTypes.HUSK, Zombie.createAttributes().build(),
        EntityTypes.SKELETON, Skeleton.createAttributes().build(), EntityTypes.VILLAGER, Villager.createAttributes().build()));

    private DefaultAttributes() {}

    public static AttributeSupplier getSupplier(EntityType<?> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null) throw new IllegalStateException("No default attributes for entity type " + type);
        return supplier;
    }

    // Fabric's FabricDefaultAttributeRegistry adds here.
    public static void put(EntityType<?> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }
}
