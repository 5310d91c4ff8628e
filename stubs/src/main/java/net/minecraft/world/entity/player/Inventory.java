// Stand-in for Minecraft's Inventory: 0-35 main, 36-39 armour, 40 offhand.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int SLOT_OFFHAND = 40;
    public final Player player;
    private final ItemStack[] items = new ItemStack[41];
    private int selected;

    public Inventory(Player player) {
        this.player = player;
        Arrays.fill(items, ItemStack.EMPTY);
    }

    int slotOf(EquipmentSlot slot) {
        return switch (slot) { case MAINHAND -> selected; case FEET -> 36; case LEGS -> 37; case CHEST -> 38; case HEAD -> 39; default -> SLOT_OFFHAND; };
    }

    public int getContainerSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
    public int getSelectedSlot() { return selected; }
    public void setSelectedSlot(int slot) { selected = slot; }

    public ItemStack removeItem(int slot, int count) {
        ItemStack stack = items[slot], taken = stack.copy();
        int n = Math.max(0, Math.min(count, stack.getCount()));
        taken.shrink(taken.getCount() - n);
        stack.shrink(n);
        if (stack.isEmpty()) items[slot] = ItemStack.EMPTY;
        return taken;
    }
}
