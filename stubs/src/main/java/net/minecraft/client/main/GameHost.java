// Stand-in host: the host program's part (a server with a flat patch of overworld, a client, one player), for Main and tests.
package net.minecraft.client.main;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class GameHost {
    public final MinecraftServer server;
    public final Minecraft minecraft;
    public ServerPlayer player;

    private GameHost(MinecraftServer server) {
        this.server = server;
        minecraft = new Minecraft();
        // Chunks -3..2 around spawn: stone from y=59, grass on top at y=63 (sea level).
        ServerLevel level = server.overworld();
        for (int x = -48; x < 48; x++) {
            for (int z = -48; z < 48; z++) {
                level.loadChunk(x >> 4, z >> 4);
                for (int y = 59; y < 64; y++) level.setBlock(new BlockPos(x, y, z), (y < 63 ? Blocks.STONE : Blocks.GRASS_BLOCK).defaultBlockState(), Block.UPDATE_CLIENTS);
            }
        }
        server.start();
        join();
    }

    // Singleplayer: an integrated server in this process.
    public static GameHost start(long seed) {
        FabricLoaderImpl.load();
        return new GameHost(new IntegratedServer(seed));
    }

    // Multiplayer: the same, but the client sees no integrated server.
    public static GameHost startMultiplayer(long seed) {
        FabricLoaderImpl.load();
        return new GameHost(new MinecraftServer(seed));
    }

    // A fresh server player each connection; the player list hands it what the last one left with.
    public void join() {
        UUID id = UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(StandardCharsets.UTF_8));
        player = new ServerPlayer(server, server.overworld(), id, "Player");
        player.setPos(0.5, 64, 0.5);
        minecraft.connect(player);
    }

    public void disconnect() { minecraft.disconnect(); }

    // Each tick: the server, then the client, then one frame.
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
            minecraft.tick();
            minecraft.gameRenderer.render(DeltaTracker.ONE);
        }
    }

    public void stop() {
        disconnect();
        server.stop();
    }
}
