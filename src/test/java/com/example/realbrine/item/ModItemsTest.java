/*
 * Checks the mod's two creative-tab items in a running game. The Herobrine spawn egg, taken from
 * the spawn-egg tab and used on the ground, must spawn a Herobrine above the block and play the
 * ambient cave sound at its exact position. The head, taken from the functional-blocks tab, must
 * equip to the head slot and carry a profile whose texture is the mod's Herobrine head.
 */
package com.example.realbrine.item;

import static org.junit.jupiter.api.Assertions.*;

import com.example.realbrine.InGame;
import com.example.realbrine.entity.HerobrineEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class ModItemsTest extends InGame {
    /**
     * Builds the tab's display list and returns the first stack of the item; orElseThrow fails the
     * test when the item is missing from that tab.
     */
    private static ItemStack inTab(ResourceKey<CreativeModeTab> tab, Item item) {
        return new CreativeModeTab(tab).displayItems().stream().filter(s -> s.is(item)).findFirst().orElseThrow();
    }

    @Test
    void spawnEggSpawnsHerobrineWithACaveSound() {
        start(1);
        BlockPos ground = new BlockPos(3, 63, 0);
        use(inTab(CreativeModeTabs.SPAWN_EGGS, ModItems.HEROBRINE_SPAWN_EGG), ground, Direction.UP);
        // The entity is looked for in the one-block box just above the clicked block; get(0)
        // throws when nothing spawned there.
        HerobrineEntity h = level().getEntitiesOfClass(HerobrineEntity.class, new AABB(ground.above())).get(0);
        host.tick(1);
        // The sound must sit within 0.001 blocks of the entity, since the squared distance is kept
        // below 1e-6.
        assertTrue(level().sounds.stream().anyMatch(s -> s.sound() == SoundEvents.AMBIENT_CAVE.value()
            && s.pos().distanceToSqr(h.position()) < 1e-6));
    }

    @Test
    void headIsAWearableFunctionalBlockWithHerobrinesSkin() {
        start(1);
        ItemStack head = inTab(CreativeModeTabs.FUNCTIONAL_BLOCKS, ModItems.HEROBRINE_HEAD);
        assertEquals(EquipmentSlot.HEAD, head.get(DataComponents.EQUIPPABLE));
        assertEquals("realbrineexe:entity/herobrine_head", head.get(DataComponents.PROFILE).texture().toString());
    }
}
