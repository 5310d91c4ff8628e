package com.example.realbrine.horror;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

/**
 * Gates every haunting: Herobrine is awake for a player once the client has announced him, and
 * the player's home is the door they most recently placed in the overworld.
 */
public final class HorrorDirector {
    /**
     * The client's delay before "Herobrine joined the game", so hauntings start with the message.
     */
    private static final int AWAKE_AFTER_TICKS = 750;
    private static final String HOME_DOOR_TAG = "realbrine_home_door:";
    /**
     * Door placements waiting for their check, one per player; memory only.
     */
    private static final Map<UUID, PendingDoor> PENDING_DOORS = new HashMap<>();

    private HorrorDirector() {}

    public static void initialize() {
        ServerTickEvents.END_LEVEL_TICK.register(HorrorDirector::tick);
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> PENDING_DOORS.clear());
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            if (!(world instanceof ServerLevel level) || !(player instanceof ServerPlayer owner)
                    || !level.dimension().equals(Level.OVERWORLD)) return InteractionResult.PASS;
            if (!(owner.getItemInHand(hand).getItem() instanceof BlockItem item)
                    || !(item.getBlock() instanceof DoorBlock)) return InteractionResult.PASS;
            // The callback runs before the item is used, so the door is checked two ticks later.
            // A replaceable clicked block (short grass, snow) takes the door itself, as in the game.
            BlockPos placed = (level.getBlockState(hit.getBlockPos()).canBeReplaced() ? hit.getBlockPos()
                    : hit.getBlockPos().relative(hit.getDirection())).immutable();
            PENDING_DOORS.put(owner.getUUID(), new PendingDoor(placed, level.getGameTime() + 2L));
            return InteractionResult.PASS;
        });
    }

    public static boolean isAwake(ServerPlayer player) {
        // A fresh ServerPlayer is made on each connection, so its tick count runs from the join.
        return player.tickCount >= AWAKE_AFTER_TICKS;
    }

    /** The remembered lower door half, or null; callers re-check the block themselves. */
    public static BlockPos homeDoor(ServerPlayer player) {
        return HomeHauntings.readPos(player, HOME_DOOR_TAG);
    }

    private static void tick(ServerLevel level) {
        if (!level.dimension().equals(Level.OVERWORLD)) return;
        for (ServerPlayer player : level.players()) {
            PendingDoor pending = PENDING_DOORS.get(player.getUUID());
            if (pending == null || level.getGameTime() < pending.checkAt()) continue;
            PENDING_DOORS.remove(player.getUUID());
            // Kept only if a door's lower half now stands where the door item was used.
            BlockState state = level.getBlockState(pending.pos());
            if (state.getBlock() instanceof DoorBlock && state.getValue(DoorBlock.HALF) == DoubleBlockHalf.LOWER) {
                HomeHauntings.savePos(player, HOME_DOOR_TAG, pending.pos());
            }
        }
    }

    private record PendingDoor(BlockPos pos, long checkAt) {}
}
