// Stand-in for Minecraft's Player: inventory hands, menu, game mode.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu inventoryMenu = new InventoryMenu(inventory);
    public AbstractContainerMenu containerMenu = inventoryMenu;
    private final String name;
    private HumanoidArm mainArm = HumanoidArm.RIGHT;
    private int containerCounter;

    protected Player(Level level, UUID id, String name) {
        super(EntityTypes.PLAYER, level);
        setUUID(id);
        this.name = name;
    }

    public static AttributeSupplier.Builder createAttributes() { return createLivingAttributes().add(Attributes.MOVEMENT_SPEED, 0.1).add(Attributes.ATTACK_DAMAGE, 1); }
    public abstract GameType gameMode();
    public boolean isCreative() { return gameMode() == GameType.CREATIVE; }
    @Override public boolean isSpectator() { return gameMode() == GameType.SPECTATOR; }
    public Component getName() { return Component.literal(name); }
    public Inventory getInventory() { return inventory; }
    @Override public float getEyeHeight() { return 1.62F; }
    @Override public HumanoidArm getMainArm() { return mainArm; }
    public void setMainArm(HumanoidArm arm) { mainArm = arm; }

    @Override public ItemStack getItemBySlot(EquipmentSlot slot) { return inventory.getItem(inventory.slotOf(slot)); }
    @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) { inventory.setItem(inventory.slotOf(slot), stack); }
    /**
     * Ids here keep rising, unlike Minecraft, whose server player wraps them back to 1 after 100.
     */
    public void openChestMenu() { containerMenu = new ChestMenu(++containerCounter); }
    public void closeContainer() { containerMenu = inventoryMenu; }

    @Override
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) { return isCreative() || isSpectator() || super.isInvulnerableTo(level, source); }
}
