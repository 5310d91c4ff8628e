// Stand-in for Minecraft's StructurePlaceSettings (no rotation or mirroring).
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructurePlaceSettings {
    public boolean ignoreEntities;

    public StructurePlaceSettings setIgnoreEntities(boolean ignore) { ignoreEntities = ignore; return this; }
}
