// Stand-in for Minecraft's ChestMenu: the menu of an opened chest.
package net.minecraft.world.inventory;

public class ChestMenu extends AbstractContainerMenu {
    public ChestMenu(int containerId) { super(containerId); }
}
