// Stand-in for Minecraft's StructureTemplateManager: finds data/<ns>/structure/<path>.nbt on the classpath.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.*;
import java.util.*;
import net.minecraft.resources.Identifier;

public class StructureTemplateManager {
    private final Map<Identifier, Optional<StructureTemplate>> cache = new HashMap<>();

    public Optional<StructureTemplate> get(Identifier id) { return cache.computeIfAbsent(id, this::load); }

    private Optional<StructureTemplate> load(Identifier id) {
        InputStream in = getClass().getClassLoader().getResourceAsStream("data/" + id.getNamespace() + "/structure/" + id.getPath() + ".nbt");
        try (in) {
            return in == null ? Optional.empty() : Optional.of(new StructureTemplate(in));
        } catch (IOException e) {
            // Throws on a damaged file, where the game logs the error and returns an empty result.
            throw new UncheckedIOException("Couldn't load structure " + id, e);
        }
    }
}
