// Stand-in for Minecraft's PathNavigation: no paths are made.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    public void stop() {}
}
