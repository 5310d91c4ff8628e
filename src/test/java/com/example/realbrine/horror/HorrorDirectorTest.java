package com.example.realbrine.horror;

import static org.junit.jupiter.api.Assertions.*;

import com.example.realbrine.InGame;
import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class HorrorDirectorTest extends InGame {
    @Test
    void placedDoorIsHomeAfterRestartAndAFarSecondDoorStartsANewBaseGrace() {
        start(1);
        BlockPos door = new BlockPos(5, 64, 5), far = new BlockPos(205, 64, 5);
        use(new ItemStack(Items.OAK_DOOR), door.below(), Direction.UP);
        host.tick(2);
        assertEquals(door, HorrorDirector.homeDoor(player()));
        // Restart of the same world: the server stops (the mod forgets), starts again and the player rejoins.
        host.stop();
        host.server.start();
        host.join();
        assertEquals(door, HorrorDirector.homeDoor(player()));
        // Stone above the spot: the door item places nothing and the home stays.
        set(new BlockPos(8, 65, 5), Blocks.STONE);
        use(new ItemStack(Items.OAK_DOOR), new BlockPos(8, 63, 5), Direction.UP);
        host.tick(3);
        assertTrue(level().getBlockState(new BlockPos(8, 64, 5)).isAir());
        assertEquals(door, HorrorDirector.homeDoor(player()));
        set(far.below(), Blocks.GRASS_BLOCK);
        player().setPos(205.5, 64, 2.5);
        use(new ItemStack(Items.OAK_DOOR), far.below(), Direction.UP);
        host.tick(2);
        assertEquals(far, HorrorDirector.homeDoor(player()));
        assertTrue(player().entityTags().containsAll(java.util.List.of("realbrine_new_base:205:64:5", "realbrine_new_base_timing:0")));
        assertTrue(tickUntil(300, () -> player().entityTags().contains("realbrine_new_base_timing:200")));
        // A door used on a short-grass plant stands in the plant's place and is the home door.
        BlockPos plant = far.offset(3, 0, 0);
        set(plant.below(), Blocks.GRASS_BLOCK);
        set(plant, Blocks.SHORT_GRASS);
        use(new ItemStack(Items.OAK_DOOR), plant, Direction.UP);
        host.tick(2);
        assertInstanceOf(net.minecraft.world.level.block.DoorBlock.class, level().getBlockState(plant).getBlock());
        assertEquals(plant, HorrorDirector.homeDoor(player()));
    }
}
