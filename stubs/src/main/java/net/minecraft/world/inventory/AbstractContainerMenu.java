// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
    public final int containerId;

    protected AbstractContainerMenu(int containerId) { this.containerId = containerId; }

    // The stand-in client reads the server's inventory directly, so there is nothing to send.
    public void broadcastChanges() {}
}
