// Stand-in for Minecraft's BedBlock: foot and head halves facing one way.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.*;

public class BedBlock extends Block {
    public static final Property<BedPart> PART = new Property<>("part", BedPart.FOOT, BedPart.HEAD);
    public static final Property<Boolean> OCCUPIED = new Property<>("occupied", false, true);

    public BedBlock(Properties p) { super(p, FACING, PART, OCCUPIED); }
}
