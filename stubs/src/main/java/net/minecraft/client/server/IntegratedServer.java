// Stand-in for Minecraft's IntegratedServer: the singleplayer server, with the world settings the client may change.
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.GameType;

public class IntegratedServer extends MinecraftServer {
    public boolean worldAllowCommands = true, guestCommandAccess = true;
    public GameType worldGameType = GameType.SURVIVAL, personalGameType = GameType.SURVIVAL;

    public IntegratedServer(long seed) { super(seed); }

    public void setWorldAllowCommands(boolean allow) { worldAllowCommands = allow; }

    public void setGuestCommandAccess(boolean access) { guestCommandAccess = access; }

    public void setWorldGameType(GameType type) { worldGameType = type; }

    public void setPersonalGameType(GameType type) { personalGameType = type; }
}
