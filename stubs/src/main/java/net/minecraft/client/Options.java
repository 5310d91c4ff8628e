// Stand-in for Minecraft's Options: the forward key and the render distance in chunks.
package net.minecraft.client;

public class Options {
    public final KeyMapping keyUp = new KeyMapping();
    public int renderDistance = 12;
}
