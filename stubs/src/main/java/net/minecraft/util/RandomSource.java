// Stand-in for Minecraft's RandomSource: a seeded 48-bit linear congruential generator.
package net.minecraft.util;

/**
 * A final class in this stub, while Minecraft's RandomSource is an interface.
 */
public final class RandomSource {
    private static final long MUL = 0x5DEECE66DL, MASK = (1L << 48) - 1;
    private long seed;

    private RandomSource(long seed) { this.seed = (seed ^ MUL) & MASK; }
    public static RandomSource create(long seed) { return new RandomSource(seed); }
    private int next(int bits) {
        seed = (seed * MUL + 0xBL) & MASK;
        return (int) (seed >>> (48 - bits));
    }
    public int nextInt(int bound) {
        if (bound <= 0) throw new IllegalArgumentException("Bound must be positive");
        if ((bound & -bound) == bound) return (int) ((long) bound * next(31) >> 31);
        int bits, value;
        do { bits = next(31); value = bits % bound; } while (bits - value + (bound - 1) < 0);
        return value;
    }
    public long nextLong() { return ((long) next(32) << 32) + next(32); }
    public boolean nextBoolean() { return next(1) != 0; }
    public float nextFloat() { return next(24) * 0x1.0p-24f; }
    public double nextDouble() { return (((long) next(26) << 27) + next(27)) * 0x1.0p-53; }
}
