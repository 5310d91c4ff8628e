// Stand-in for Minecraft's EntityRenderState: what a renderer knows of one entity for a frame.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public int id;
    public boolean isInvisible;
}
