// Stand-in for Minecraft's Heightmap: which blocks make a column's top.
package net.minecraft.world.level.levelgen;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

public final class Heightmap {
    public enum Types {
        /**
         * Only three of the game's heightmap types exist here.
         */
        WORLD_SURFACE, MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES;

        public boolean matches(BlockState s) {
            if (this == WORLD_SURFACE) return !s.isAir();
            return (s.isSolid() || s.liquid()) && (this == MOTION_BLOCKING || !s.is(BlockTags.LEAVES));
        }
    }
}
