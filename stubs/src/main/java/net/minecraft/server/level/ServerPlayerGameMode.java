// Stand-in for Minecraft's ServerPlayerGameMode: block use/attack/break.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.event.player.*;
import net.minecraft.core.*;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket.Action;
import net.minecraft.world.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
    protected final ServerPlayer player;
    private GameType gameType = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

    public GameType getGameModeForPlayer() { return gameType; }
    public boolean changeGameModeForPlayer(GameType type) {
        if (type == gameType) return false;
        gameType = type;
        return true;
    }

    /**
     * Sneaking is not checked here. Minecraft skips the block's own use when the player sneaks
     * with an item in either hand.
     */
    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        InteractionResult r = UseBlockCallback.EVENT.invoker().interact(player, level, hand, hit);
        if (r != InteractionResult.PASS || player.isSpectator()) return r;
        BlockState state = level.getBlockState(hit.getBlockPos());
        if (hand == InteractionHand.MAIN_HAND && (r = state.getBlock().useWithoutItem(state, level, hit.getBlockPos(), player, hit)) != InteractionResult.PASS) return r;
        return stack.isEmpty() ? InteractionResult.PASS : stack.useOn(new UseOnContext(player, hand, hit));
    }

    // START fires AttackBlockCallback (creative breaks at once); STOP breaks the block (no mining time here).
    public void handleBlockBreakAction(BlockPos pos, Action action, Direction face) {
        if (action == Action.START_DESTROY_BLOCK) {
            if (AttackBlockCallback.EVENT.invoker().interact(player, player.level(), InteractionHand.MAIN_HAND, pos, face) == InteractionResult.PASS
                && player.isCreative()) destroyBlock(pos);
        } else if (action == Action.STOP_DESTROY_BLOCK) destroyBlock(pos);
    }

    /**
     * Drops fall here whatever the tool, and Fabric's BEFORE event never fires. Minecraft drops
     * only with a suitable tool, and BEFORE can cancel the break.
     */
    public boolean destroyBlock(BlockPos pos) {
        ServerLevel level = player.level();
        BlockState state = level.getBlockState(pos);
        if (state.isAir() || player.isSpectator()) return false;
        var blockEntity = level.getBlockEntity(pos);
        level.removeBlock(pos, false);
        if (!player.isCreative())
            for (ItemStack drop : state.getBlock().getDrops(state)) level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, drop));
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(level, player, pos, state, blockEntity);
        return true;
    }
}
