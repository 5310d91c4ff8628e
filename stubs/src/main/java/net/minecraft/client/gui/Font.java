// Stand-in for Minecraft's Font: line height only; text is recorded, not drawn.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;
}
