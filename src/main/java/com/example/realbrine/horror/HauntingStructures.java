/*
 * Loads a structure template by its mod id and places it at origin with entities skipped, updating
 * neighbours and clients. It returns false without placing anything if the template is missing,
 * has a zero-length side, or covers any chunk that is not loaded.
 */
package com.example.realbrine.horror;

import com.example.realbrine.RealBrineExe;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

final class HauntingStructures {
	private HauntingStructures() {
	}

	static boolean place(ServerLevel level, String path, BlockPos origin, RandomSource random) {
		Optional<StructureTemplate> template = level.getStructureTemplateManager().get(RealBrineExe.id(path));
		if (template.isEmpty()) return false;
		StructureTemplate structure = template.get();
		Vec3i size = structure.getSize();
		if (size.getX() == 0 || size.getY() == 0 || size.getZ() == 0) return false;
		// Block coordinates become chunk coordinates by shifting right by 4. For example, origin x
		// 30 with size 5 spans 30..34, so chunks 1 and 2; the arithmetic shift also maps -1 to
		// chunk -1.
		for (int x = origin.getX() >> 4; x <= (origin.getX() + size.getX() - 1) >> 4; x++)
			for (int z = origin.getZ() >> 4; z <= (origin.getZ() + size.getZ() - 1) >> 4; z++)
				if (!level.hasChunk(x, z)) return false;
		return structure.placeInWorld(level, origin, origin, new StructurePlaceSettings().setIgnoreEntities(true), random, Block.UPDATE_ALL);
	}
}
