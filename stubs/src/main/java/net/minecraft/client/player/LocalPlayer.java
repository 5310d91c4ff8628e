// Stand-in for Minecraft's LocalPlayer: the client's player; its state is copied from the server, its view and steps go back.
package net.minecraft.client.player;

import java.util.UUID;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends Player {
    public final ClientPacketListener connection;
    public GameType gameType = GameType.SURVIVAL;

    public LocalPlayer(ClientLevel level, ClientPacketListener connection, UUID id, String name) {
        super(level, id, name);
        this.connection = connection;
    }

    @Override public GameType gameMode() { return gameType; }

    // One tick of walking (4.3 blocks a second) toward where the player faces, stopped by blocks.
    public void walkForward() {
        double yaw = Math.toRadians(getYRot());
        move(MoverType.SELF, new Vec3(-Math.sin(yaw) * 0.216, 0, Math.cos(yaw) * 0.216));
    }
}
