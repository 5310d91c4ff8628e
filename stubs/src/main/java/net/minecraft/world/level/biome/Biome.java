// Stand-in for Minecraft's Biome: a name; its holder carries the tags.
package net.minecraft.world.level.biome;

public record Biome(String name) {}
