// Stand-in for Minecraft's ClientPacketListener: the client end of a play connection. Payload bytes arrive through
// Connection; entity and player updates are read straight off the server's objects instead of packets.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;

public class ClientPacketListener implements Connection, ClientPlayNetworking.Context {
    public final List<CustomPacketPayload> receivedPayloads = new ArrayList<>();
    public final List<String> sentCommands = new ArrayList<>();
    private final Minecraft minecraft;
    private final ServerPlayer serverPlayer;
    private final ArrayDeque<RegistryFriendlyByteBuf> inbox = new ArrayDeque<>();
    private final Map<Entity, Entity> mirrors = new IdentityHashMap<>();

    public ClientPacketListener(Minecraft minecraft, ServerPlayer serverPlayer) {
        this.minecraft = minecraft;
        this.serverPlayer = serverPlayer;
    }

    @Override public void send(RegistryFriendlyByteBuf packet) { inbox.add(packet); }

    @Override public Minecraft client() { return minecraft; }

    @Override public LocalPlayer player() { return minecraft.player; }

    public ServerPlayer serverPlayer() { return serverPlayer; }

    // Called at the start of each client tick, as the game runs queued packets before ticking.
    public void handlePackets() {
        ServerLevel from = serverPlayer.level();
        ClientLevel level = minecraft.level;
        level.setGameTime(from.getGameTime());
        level.setDayTime(from.getOverworldClockTime());
        level.setWeather(from.clearWeatherTime, from.rainTime, from.isRaining(), from.isThundering());
        for (Entity e : from.entities) {
            // Players are never mirrored, so other players never appear in this client level,
            // unlike the game, which shows them as remote players.
            if (e instanceof Player || e.isRemoved() || mirrors.containsKey(e)) continue;
            Entity copy = e.getType().create(level);
            copy.setId(e.getId());
            copy.setUUID(e.getUUID());
            follow(copy, e);
            mirrors.put(e, copy);
            level.addEntity(copy);
        }
        mirrors.entrySet().removeIf(m -> {
            boolean gone = m.getKey().isRemoved() || !from.entities.contains(m.getKey());
            if (gone) level.removeEntity(m.getValue());
            else follow(m.getValue(), m.getKey());
            return gone;
        });
        LocalPlayer player = minecraft.player;
        follow(player, serverPlayer);
        player.setHealth(serverPlayer.getHealth());
        player.gameType = serverPlayer.gameMode();
        player.setMainArm(serverPlayer.getMainArm());
        Inventory in = serverPlayer.getInventory(), out = player.getInventory();
        for (int i = 0; i < in.getContainerSize(); i++) out.setItem(i, in.getItem(i).copy());
        out.setSelectedSlot(in.getSelectedSlot());
        AbstractContainerMenu menu = serverPlayer.containerMenu;
        // Any other server menu becomes a bare ChestMenu with the same id, whatever its type; the
        // game builds the client menu from the menu type the server sends.
        if (menu == serverPlayer.inventoryMenu) player.containerMenu = player.inventoryMenu;
        else if (player.containerMenu.containerId != menu.containerId) player.containerMenu = new ChestMenu(menu.containerId);
        while (!inbox.isEmpty()) {
            CustomPacketPayload payload = PayloadTypeRegistry.clientboundPlay().decode(inbox.poll());
            receivedPayloads.add(payload);
            ClientPlayNetworking.receive(payload, this);
        }
    }

    private static void follow(Entity to, Entity from) {
        to.setPos(from.position());
        to.setYRot(from.getYRot());
        to.setXRot(from.getXRot());
    }

    // The client is trusted with its own movement and view, as in the game.
    public void sendMovement() { follow(serverPlayer, minecraft.player); }

    public void sendCommand(String command) {
        if (ClientSendMessageEvents.ALLOW_COMMAND.invoker().allowSendCommandMessage(command)) sentCommands.add(command);
    }
}
