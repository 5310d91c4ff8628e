/*
 * Common initializer: it registers the two clientbound play payload types and then runs each
 * content and haunting module's initialize hook in a fixed order, ending with one startup log
 * line. The id helper builds identifiers in the mod's namespace. The client code uses it for
 * texture paths and HUD element keys.
 */
package com.example.realbrine;

import com.example.realbrine.block.ModBlocks;
import com.example.realbrine.entity.ModEntityTypes;
import com.example.realbrine.horror.ForestSheepHaunting;
import com.example.realbrine.horror.HerobrineRitual;
import com.example.realbrine.horror.HomeHauntings;
import com.example.realbrine.horror.HorrorDirector;
import com.example.realbrine.horror.HorrorIntrusions;
import com.example.realbrine.horror.SubtleHauntings;
import com.example.realbrine.item.ModItems;
import com.example.realbrine.network.IntrusionPayload;
import com.example.realbrine.network.JumpscarePayload;
import com.example.realbrine.sound.ModSounds;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RealBrineExe implements ModInitializer {
	public static final String MOD_ID = "realbrineexe";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Puts the path under MOD_ID as namespace, so "textures/gui/x.png" becomes
	 * realbrineexe:textures/gui/x.png.
	 */
	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}

	@Override
	public void onInitialize() {
		// The payload types are registered on the common side. The client then installs receivers
		// keyed by these same TYPE values.
		PayloadTypeRegistry.clientboundPlay().register(JumpscarePayload.TYPE, JumpscarePayload.CODEC);
		PayloadTypeRegistry.clientboundPlay().register(IntrusionPayload.TYPE, IntrusionPayload.CODEC);
		ModEntityTypes.initialize();
		ModBlocks.initialize();
		ModItems.initialize();
		ModSounds.initialize();
		HorrorDirector.initialize();
		HerobrineRitual.initialize();
		HorrorIntrusions.initialize();
		ForestSheepHaunting.initialize();
		HomeHauntings.initialize();
		SubtleHauntings.initialize();
		LOGGER.info("Elias Brine: A Herobrine Haunting initialized for Minecraft 26.3");
	}
}
