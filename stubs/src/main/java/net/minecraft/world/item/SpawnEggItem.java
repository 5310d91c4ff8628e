// Stand-in for Minecraft's SpawnEggItem: spawns its type at the clicked face.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.context.UseOnContext;

public class SpawnEggItem extends Item {
    private final EntityType<?> type;

    public SpawnEggItem(Properties p) { super(p); type = p.spawnEgg; }

    @Override
    public InteractionResult useOn(UseOnContext c) {
        if (c.getLevel().isClientSide()) return InteractionResult.SUCCESS;
        // Always spawns one block out from the clicked face; Minecraft spawns inside a clicked
        // block that has no collision and changes the type of a clicked spawner.
        BlockPos pos = c.getClickedPos().relative(c.getClickedFace());
        Entity entity = type.create(c.getLevel());
        entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        if (!c.getLevel().addFreshEntity(entity)) return InteractionResult.FAIL;
        c.consume();
        return InteractionResult.SUCCESS;
    }
}
