// Stand-in for Minecraft's client: level, player, GUI, options, connection and the client tick; no window.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    public final Gui gui = new Gui();
    public final Font font = new Font();
    public final GameRenderer gameRenderer = new GameRenderer(this);
    public ClientLevel level;
    public LocalPlayer player;
    private ClientPacketListener connection;
    private IntegratedServer singleplayerServer;

    public Minecraft() { instance = this; }

    public static Minecraft getInstance() { return instance; }

    public IntegratedServer getSingleplayerServer() { return singleplayerServer; }

    public ClientPacketListener getConnection() { return connection; }

    // The server places the player, then the client builds its level and player; a plain MinecraftServer is multiplayer.
    public void connect(ServerPlayer serverPlayer) {
        singleplayerServer = serverPlayer.server instanceof IntegratedServer s ? s : null;
        connection = new ClientPacketListener(this, serverPlayer);
        serverPlayer.server.getPlayerList().placeNewPlayer(connection, serverPlayer);
        level = new ClientLevel(serverPlayer.level().dimension());
        player = new LocalPlayer(level, connection, serverPlayer.getUUID(), serverPlayer.getName().getString());
        player.setId(serverPlayer.getId());
        level.addEntity(player);
        // As in the game, JOIN fires once the login is handled, before the world's entities arrive.
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(connection, connection, this);
        connection.handlePackets();
    }

    // Leaves the world; the server then drops the player.
    public void disconnect() {
        if (connection == null) return;
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connection, this);
        ServerPlayer serverPlayer = connection.serverPlayer();
        serverPlayer.server.getPlayerList().remove(serverPlayer);
        gui.setScreen(null);
        connection = null;
        level = null;
        player = null;
        singleplayerServer = null;
    }

    // Packets first, then the tick events around input; the player's move and view go back to the server.
    public void tick() {
        if (connection != null) connection.handlePackets();
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        if (player != null) {
            player.tick();
            if (gui.screen() == null && options.keyUp.isDown()) player.walkForward();
            connection.sendMovement();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
