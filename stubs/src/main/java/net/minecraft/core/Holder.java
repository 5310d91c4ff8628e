// Stand-in for Minecraft's Holder: a value and its tags.
package net.minecraft.core;

import java.util.Set;
import net.minecraft.tags.TagKey;

public record Holder<T>(T value, Set<TagKey<T>> tags) {
    @SafeVarargs
    public static <T> Holder<T> direct(T value, TagKey<T>... tags) { return new Holder<>(value, Set.of(tags)); }
    public boolean is(TagKey<T> tag) { return tags.contains(tag); }
}
