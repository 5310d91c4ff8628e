// Stand-in for Minecraft's BlockState: a block with property values, equal by value.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Object> values;

    public BlockState(Block block, Map<Property<?>, Object> values) { this.block = block; this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values)); }
    public Block getBlock() { return block; }
    public boolean is(Block b) { return block == b; }
    public boolean is(TagKey<Block> tag) { return block.properties.tags.contains(tag); }
    public boolean isAir() { return block.properties.air; }
    public boolean isSolid() { return block.properties.solid; }
    public boolean liquid() { return block.properties.liquid; }
    public boolean canBeReplaced() { return block.properties.replaceable; }
    /**
     * Gives the same answer for every face and position, from the block's fullness alone, where
     * the game tests the block's shape against that face.
     */
    public boolean isFaceSturdy(Level level, BlockPos pos, Direction face) { return block.properties.full; }
    public Collection<Property<?>> getProperties() { return values.keySet(); }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> p) {
        if (!values.containsKey(p)) throw new IllegalArgumentException(p + " is not a property of " + block);
        return (T) values.get(p);
    }
    public <T, V extends T> BlockState setValue(Property<T> p, V value) {
        getValue(p);
        if (!p.getPossibleValues().contains(value)) throw new IllegalArgumentException(value + " is not a value of " + p);
        Map<Property<?>, Object> m = new LinkedHashMap<>(values);
        m.put(p, value);
        // Returns a new instance each time, unlike the game's shared, prebuilt states.
        return new BlockState(block, m);
    }
    @Override public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }
    @Override public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }
    @Override public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
