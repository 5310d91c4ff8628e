// Stand-in for Minecraft's vanilla entity types.
package net.minecraft.world.entity;

import static net.minecraft.world.entity.MobCategory.*;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.entity.monster.zombie.*;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.vehicle.boat.Boat;
import net.minecraft.world.entity.vehicle.minecart.Minecart;

public final class EntityTypes {
    // Players are made by the server, never by their type.
    public static final EntityType<Player> PLAYER = reg("player", (t, l) -> null, MISC, 0.6F, 1.8F);
    public static final EntityType<ItemEntity> ITEM = reg("item", ItemEntity::new, MISC, 0.25F, 0.25F);
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = reg("lightning_bolt", LightningBolt::new, MISC, 0, 0);
    public static final EntityType<Cow> COW = reg("cow", Cow::new, CREATURE, 0.9F, 1.4F);
    public static final EntityType<Sheep> SHEEP = reg("sheep", Sheep::new, CREATURE, 0.9F, 1.3F);
    public static final EntityType<Pig> PIG = reg("pig", Pig::new, CREATURE, 0.9F, 0.9F);
    public static final EntityType<Chicken> CHICKEN = reg("chicken", Chicken::new, CREATURE, 0.4F, 0.7F);
    public static final EntityType<Wolf> WOLF = reg("wolf", Wolf::new, CREATURE, 0.6F, 0.85F);
    public static final EntityType<Zombie> ZOMBIE = reg("zombie", Zombie::new, MONSTER, 0.6F, 1.95F);
    public static final EntityType<Husk> HUSK = reg("husk", Husk::new, MONSTER, 0.6F, 1.95F);
    public static final EntityType<Skeleton> SKELETON = reg("skeleton", Skeleton::new, MONSTER, 0.6F, 1.99F);
    public static final EntityType<Villager> VILLAGER = reg("villager", Villager::new, MISC, 0.6F, 1.95F);
    public static final EntityType<Boat> OAK_BOAT = reg("oak_boat", Boat::new, MISC, 1.375F, 0.5625F);
    public static final EntityType<Minecart> MINECART = reg("minecart", Minecart::new, MISC, 0.98F, 0.7F);
    /**
     * Snowballs are built as plain Projectile here, unlike Minecraft, whose snowball type creates
     * a Snowball.
     */
    public static final EntityType<Projectile> SNOWBALL = reg("snowball", Projectile::new, MISC, 0.25F, 0.25F);

    private EntityTypes() {}

    private static <T extends Entity> EntityType<T> reg(String name, EntityType.EntityFactory<T> factory, MobCategory category, float w, float h) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, EntityType.Builder.of(factory, category).sized(w, h).build(key));
    }
}
