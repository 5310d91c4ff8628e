// Stand-in for Minecraft's DataComponents (EQUIPPABLE holds just the slot).
package net.minecraft.core.component;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.component.ResolvableProfile;

public final class DataComponents {
    public static final DataComponentType<ResolvableProfile> PROFILE = new DataComponentType<>("profile");
    public static final DataComponentType<Component> CUSTOM_NAME = new DataComponentType<>("custom_name");
    public static final DataComponentType<EquipmentSlot> EQUIPPABLE = new DataComponentType<>("equippable");
}
