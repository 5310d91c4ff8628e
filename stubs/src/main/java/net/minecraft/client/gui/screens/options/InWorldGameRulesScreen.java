// Stand-in for Minecraft's in-world game rules screen.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.gui.screens.Screen;

public class InWorldGameRulesScreen extends Screen {}
