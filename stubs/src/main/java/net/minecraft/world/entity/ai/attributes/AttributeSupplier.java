// Stand-in for Minecraft's AttributeSupplier: base attribute values.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    private AttributeSupplier(Map<Attribute, Double> values) { this.values = Map.copyOf(values); }

    public static Builder builder() { return new Builder(); }

    public double getValue(Attribute a) {
        if (!values.containsKey(a)) throw new IllegalArgumentException("Can't find attribute " + a.id());
        return values.get(a);
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        public Builder add(Attribute a) { return add(a, a.defaultValue()); }
        public Builder add(Attribute a, double value) { values.put(a, value); return this; }
        public AttributeSupplier build() { return new AttributeSupplier(values); }
    }
}
