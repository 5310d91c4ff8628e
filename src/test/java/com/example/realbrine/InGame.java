package com.example.realbrine;

import java.util.function.BooleanSupplier;

import net.minecraft.client.main.GameHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;

/** Base of the tests: one stand-in game per test, stopped afterwards, and a player's plain actions. */
public abstract class InGame {
    protected GameHost host;

    protected GameHost start(long seed) {
        host = GameHost.start(seed);
        return host;
    }

    @AfterEach
    void stopGame() {
        if (host != null) host.stop();
    }

    protected ServerPlayer player() {
        return host.player;
    }

    protected ServerLevel level() {
        return host.server.overworld();
    }

    /** Holds the stack in the main hand and uses it on a face of the block, as the game's use packet does. */
    protected InteractionResult use(ItemStack stack, BlockPos clicked, Direction face) {
        ServerPlayer player = player();
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return player.gameMode.useItemOn(player, player.level(), stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(clicked), face, clicked, false));
    }

    protected void set(BlockPos pos, Block block) {
        level().setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
    }

    /** Turns the entity's eyes to the point: yaw 0 faces +Z and grows toward -X, pitch grows downward. */
    protected static void lookAt(Entity entity, Vec3 target) {
        Vec3 d = target.subtract(entity.getEyePosition());
        entity.setYRot((float) Math.toDegrees(Math.atan2(-d.x, d.z)));
        entity.setXRot((float) -Math.toDegrees(Math.atan2(d.y, Math.sqrt(d.x * d.x + d.z * d.z))));
    }

    /** Ticks the game until the condition holds, at most max ticks; true when it held. */
    protected boolean tickUntil(int max, BooleanSupplier done) {
        for (int i = 0; i < max && !done.getAsBoolean(); i++) host.tick(1);
        return done.getAsBoolean();
    }
}
