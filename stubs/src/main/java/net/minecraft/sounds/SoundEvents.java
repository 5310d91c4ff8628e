// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
    /**
     * This stub uses a direct holder tied to no registry, while Minecraft's is a registered
     * reference.
     */
    public static final Holder<SoundEvent> AMBIENT_CAVE = Holder.direct(of("ambient.cave"));
    public static final SoundEvent PLAYER_TELEPORT = of("entity.player.teleport"), ENDERMAN_SCREAM = of("entity.enderman.scream"),
        MINECART_RIDING = of("entity.minecart.riding");

    private static SoundEvent of(String path) { return SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace(path)); }
}
