// Stand-in for Minecraft's Biomes.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;
import net.minecraft.tags.BiomeTags;

public final class Biomes {
    /**
     * Minecraft's Biomes holds ResourceKeys, not holders.
     */
    public static final Holder<Biome> FOREST = Holder.direct(new Biome("forest"), BiomeTags.IS_FOREST), PLAINS = Holder.direct(new Biome("plains"));
}
