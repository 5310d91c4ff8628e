// Stand-in for Minecraft's BlockBehaviour: the physical traits a block is built with.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        ResourceKey<Block> id;
        // solid: has a collision box; full: the box is the whole cube, so its faces are sturdy.
        boolean air, solid = true, full = true, liquid, replaceable;
        final Set<TagKey<Block>> tags = new HashSet<>();

        public static Properties of() { return new Properties(); }
        // Tags belong to the block id, so a copy does not take them.
        public static Properties ofFullCopy(BlockBehaviour b) {
            Properties s = b.properties, p = new Properties();
            p.air = s.air; p.solid = s.solid; p.full = s.full; p.liquid = s.liquid; p.replaceable = s.replaceable;
            return p;
        }
        public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }
        public ResourceKey<Block> id() { return id; }
        public Properties air() { air = true; return noCollission().replaceable(); }
        public Properties noCollission() { solid = full = false; return this; }
        public Properties noOcclusion() { full = false; return this; }
        public Properties liquid() { liquid = true; return noCollission().replaceable(); }
        public Properties replaceable() { replaceable = true; return this; }
        public Properties tag(TagKey<Block> tag) { tags.add(tag); return this; }
    }
}
