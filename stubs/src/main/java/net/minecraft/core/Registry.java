// Stand-in for Minecraft's Registry: entries by id in registration order.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.*;

public class Registry<T> implements Iterable<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> ids = new IdentityHashMap<>();
    private final String bootClass;
    private boolean booted;

    public Registry(String bootClass) { this.bootClass = bootClass; }
    /**
     * Registering never fails once lookups have begun in this stub, whereas Minecraft freezes its
     * built-in registries after bootstrap and then rejects new entries.
     */
    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        if (registry.byId.putIfAbsent(key.identifier(), value) != null) throw new IllegalStateException("Duplicate " + key);
        registry.ids.put(value, key.identifier());
        return value;
    }
    // Lookups first load the class holding the vanilla entries, whatever class loaded first.
    private void boot() {
        if (booted) return;
        booted = true;
        try { Class.forName(bootClass, true, getClass().getClassLoader()); } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
    }
    public T getValue(Identifier id) { boot(); return byId.get(id); }
    public Identifier getKey(T value) { boot(); return ids.get(value); }
    public Stream<T> stream() { boot(); return new ArrayList<>(byId.values()).stream(); }
    @Override public Iterator<T> iterator() { return stream().iterator(); }
}
