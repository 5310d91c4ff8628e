// Stand-in for Minecraft's Direction, Axis and Plane.
package net.minecraft.core;

import java.util.*;
import net.minecraft.util.Mth;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int sx, sy, sz;

    Direction(int sx, int sy, int sz) { this.sx = sx; this.sy = sy; this.sz = sz; }
    public int getStepX() { return sx; }
    public int getStepY() { return sy; }
    public int getStepZ() { return sz; }
    public Axis getAxis() { return sx != 0 ? Axis.X : sy != 0 ? Axis.Y : Axis.Z; }
    public Direction getOpposite() { return values()[ordinal() ^ 1]; }
    // Yaw 0 faces south (+Z), 90 west.
    public static Direction fromYRot(double yaw) { return new Direction[]{SOUTH, WEST, NORTH, EAST}[Mth.floor(yaw / 90.0 + 0.5) & 3]; }
    public static Direction getApproximateNearest(double x, double y, double z) {
        return Arrays.stream(values()).max(Comparator.comparingDouble(d -> x * d.sx + y * d.sy + z * d.sz)).get();
    }

    public enum Axis { X, Y, Z }

    /**
     * Only HORIZONTAL is defined in this stub; Minecraft's Plane also has VERTICAL.
     */
    public enum Plane implements Iterable<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST);

        private final List<Direction> faces;

        Plane(Direction... faces) { this.faces = List.of(faces); }
        @Override public Iterator<Direction> iterator() { return faces.iterator(); }
    }
}
