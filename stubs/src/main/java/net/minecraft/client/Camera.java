// Stand-in for Minecraft's Camera: passed to fog setup, which reads nothing from it here.
package net.minecraft.client;

public class Camera {}
