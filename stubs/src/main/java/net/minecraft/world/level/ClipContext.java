// Stand-in for Minecraft's ClipContext: a ray segment and which blocks stop it.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    private final Vec3 from, to;
    private final Block block;
    private final Fluid fluid;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) { this.from = from; this.to = to; this.block = block; this.fluid = fluid; }
    public Vec3 getFrom() { return from; }
    public Vec3 getTo() { return to; }
    // COLLIDER: blocks with a collision box; OUTLINE: any non-air, non-fluid block.
    boolean stops(BlockState s) { return (block == Block.COLLIDER ? s.isSolid() : !s.isAir() && !s.liquid()) || fluid != Fluid.NONE && s.liquid(); }

    public enum Block { COLLIDER, OUTLINE }
    public enum Fluid { NONE, ANY }
}
