// Stand-in for Minecraft's Property: a block state property; the first value is the default.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public final class Property<T> {
    private final String name;
    private final List<T> values;

    @SafeVarargs
    public Property(String name, T... values) { this.name = name; this.values = List.of(values); }
    public String getName() { return name; }
    public List<T> getPossibleValues() { return values; }
    // By lower-case name, as structure files store values.
    public Optional<T> getValue(String s) { return values.stream().filter(v -> String.valueOf(v).toLowerCase(Locale.ROOT).equals(s)).findFirst(); }
    @Override public String toString() { return name; }
}
