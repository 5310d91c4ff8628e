// Stand-in for Minecraft's ServerPlayer: game mode, respawn, connection.
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.storage.LevelData;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    public ServerGamePacketListenerImpl connection;
    private RespawnConfig respawnConfig;

    public record RespawnConfig(LevelData.RespawnData respawnData, boolean forced) {}

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID id, String name) {
        super(level, id, name);
        this.server = server;
    }

    @Override public ServerLevel level() { return (ServerLevel) super.level(); }
    @Override public GameType gameMode() { return gameMode.getGameModeForPlayer(); }
    public boolean setGameMode(GameType type) { return gameMode.changeGameModeForPlayer(type); }
    public RespawnConfig getRespawnConfig() { return respawnConfig; }
    /**
     * sendMessage is ignored here; when it is true, Minecraft tells the player that their respawn
     * point was set.
     */
    public void setRespawnPosition(RespawnConfig config, boolean sendMessage) { respawnConfig = config; }

    // Takes what the game would have saved for this player when it last left.
    public void restoreFrom(ServerPlayer old) {
        entityTags().addAll(old.entityTags());
        setPos(old.position());
        setYRot(old.getYRot());
        setXRot(old.getXRot());
        setHealth(old.getHealth());
        setGameMode(old.gameMode());
        respawnConfig = old.respawnConfig;
        Inventory from = old.getInventory();
        for (int i = 0; i < from.getContainerSize(); i++) getInventory().setItem(i, from.getItem(i));
        getInventory().setSelectedSlot(from.getSelectedSlot());
    }
}
