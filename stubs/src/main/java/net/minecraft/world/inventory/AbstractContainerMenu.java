// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
    public final int containerId;
    private int stateId;

    protected AbstractContainerMenu(int containerId) { this.containerId = containerId; }

    public void broadcastChanges() { stateId++; }
    public int getStateId() { return stateId; }
}
