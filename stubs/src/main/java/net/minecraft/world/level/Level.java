// Stand-in for Minecraft's Level: blocks, block entities, chunks, biomes, time, weather, entities and sounds in plain maps.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.*;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = key("overworld"), NETHER = key("the_nether");
    /**
     * One build range for every dimension here; Minecraft's nether spans y 0 to 256.
     */
    public static final int MIN_Y = -64, MAX_Y = 320;

    public record PlayedSound(SoundEvent sound, Vec3 pos, SoundSource source) {}

    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final RandomSource random;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Set<Long> chunks = new HashSet<>();
    private final Map<Long, Holder<Biome>> biomes = new HashMap<>();
    public Holder<Biome> defaultBiome = Biomes.PLAINS;
    public final List<Entity> entities = new ArrayList<>();
    public final List<PlayedSound> sounds = new ArrayList<>();
    private long gameTime, dayTime;
    public int clearWeatherTime, rainTime;
    private boolean raining, thundering;

    protected Level(ResourceKey<Level> dimension, boolean clientSide, RandomSource random) { this.dimension = dimension; this.clientSide = clientSide; this.random = random; }
    private static ResourceKey<Level> key(String name) { return ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace(name)); }
    private static long column(int x, int z) { return (long) x << 32 | z & 0xFFFFFFFFL; }

    public ResourceKey<Level> dimension() { return dimension; }
    public boolean isClientSide() { return clientSide; }
    public RandomSource getRandom() { return random; }
    public abstract List<? extends Player> players();
    /**
     * Fixed at 63 in every dimension, the nether included, where Minecraft uses 32.
     */
    public int getSeaLevel() { return 63; }

    public void loadChunk(int cx, int cz) { chunks.add(column(cx, cz)); }
    public boolean hasChunk(int cx, int cz) { return chunks.contains(column(cx, cz)); }
    public boolean hasChunkAt(BlockPos p) { return hasChunk(p.getX() >> 4, p.getZ() >> 4); }

    public BlockState getBlockState(BlockPos p) { return blocks.getOrDefault(p, Blocks.AIR.defaultBlockState()); }
    public BlockEntity getBlockEntity(BlockPos p) { return blockEntities.get(p); }
    // As on a server, writing a block loads its chunk.
    public boolean setBlock(BlockPos p, BlockState s, int flags) {
        BlockState old = getBlockState(p);
        // The flags argument is ignored, so no write sends neighbour or shape updates.
        if (p.getY() < MIN_Y || p.getY() >= MAX_Y || old.equals(s)) return false;
        loadChunk(p.getX() >> 4, p.getZ() >> 4);
        if (s.isAir()) blocks.remove(p); else blocks.put(p, s);
        BlockEntity be = blockEntities.remove(p);
        if (old.getBlock() != s.getBlock()) be = s.getBlock().newBlockEntity(p, s);
        if (be != null) { be.setBlockState(s); blockEntities.put(p, be); }
        return true;
    }
    public boolean removeBlock(BlockPos p, boolean moving) { return setBlock(p, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL); }
    public void updateNeighborsAt(BlockPos p, Block b) {} // no redstone or shape updates here

    public void setBiome(int x, int z, Holder<Biome> biome) { biomes.put(column(x, z), biome); }
    /**
     * Biomes are kept per block column, ignoring height, whereas Minecraft stores them in 4x4x4
     * cells.
     */
    public Holder<Biome> getBiome(BlockPos p) { return biomes.getOrDefault(column(p.getX(), p.getZ()), defaultBiome); }

    public long getGameTime() { return gameTime; }
    public void setGameTime(long t) { gameTime = t; }
    public long getOverworldClockTime() { return dayTime; }
    public void setDayTime(long t) { dayTime = t; }
    public boolean isRaining() { return raining; }
    public boolean isThundering() { return thundering; }
    public void setWeather(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        clearWeatherTime = clearTime; rainTime = weatherTime; this.raining = raining; this.thundering = thundering;
    }
    // One tick of the clocks; rain stops when its time runs out.
    public void tickTime() {
        gameTime++;
        dayTime++;
        // Clear weather running out does not start rain here, unlike Minecraft's weather cycle.
        if (clearWeatherTime > 0) clearWeatherTime--;
        if (rainTime > 0 && --rainTime == 0) raining = thundering = false;
    }

    public int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = MAX_Y - 1; y >= MIN_Y; y--) if (type.matches(getBlockState(new BlockPos(x, y, z)))) return y + 1;
        return MIN_Y;
    }
    public boolean canSeeSky(BlockPos p) { return p.getY() >= getHeight(Heightmap.Types.MOTION_BLOCKING, p.getX(), p.getZ()); }

    // Visits the voxels along the segment in order and stops at the first one the context stops at.
    public BlockHitResult clip(ClipContext c) {
        Vec3 a = c.getFrom(), d = c.getTo().subtract(a);
        double[] from = {a.x, a.y, a.z}, dir = {d.x, d.y, d.z}, delta = new double[3], next = new double[3];
        int[] cell = new int[3], step = new int[3];
        for (int i = 0; i < 3; i++) {
            cell[i] = Mth.floor(from[i]);
            step[i] = (int) Math.signum(dir[i]);
            delta[i] = step[i] == 0 ? Double.MAX_VALUE : step[i] / dir[i];
            next[i] = step[i] == 0 ? Double.MAX_VALUE : (step[i] > 0 ? cell[i] + 1 - from[i] : from[i] - cell[i]) * delta[i];
        }
        Direction back = Direction.getApproximateNearest(-d.x, -d.y, -d.z), face = null;
        for (double t = 0; t < 1; ) {
            BlockPos p = new BlockPos(cell[0], cell[1], cell[2]);
            if (c.stops(getBlockState(p))) return new BlockHitResult(a.add(d.scale(t)), face == null ? back : face, p, face == null);
            int i = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
            t = next[i];
            next[i] += delta[i];
            cell[i] += step[i];
            face = Direction.values()[(4 + 2 * i) % 6 + (step[i] > 0 ? 0 : 1)]; // WEST/EAST, DOWN/UP, NORTH/SOUTH
        }
        return BlockHitResult.miss(c.getTo(), back, BlockPos.containing(c.getTo().x, c.getTo().y, c.getTo().z));
    }

    public boolean addFreshEntity(Entity e) { return !e.isRemoved() && !entities.contains(e) && entities.add(e); }
    public List<Entity> getEntities() { return new ArrayList<>(entities); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : getEntities())
            if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }
    // Nearest non-spectator; a negative distance means no limit.
    public Player getNearestPlayer(Entity from, double distance) {
        Player best = null;
        double bestSqr = distance < 0 ? Double.MAX_VALUE : distance * distance;
        for (Player p : players()) {
            double d = p.distanceToSqr(from);
            if (!p.isSpectator() && d < bestSqr) { best = p; bestSqr = d; }
        }
        return best;
    }

    public void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Volume, pitch and the excepted entity are ignored; the sound is only appended to the
        // list.
        sounds.add(new PlayedSound(sound, new Vec3(x, y, z), source));
    }
    public void playSound(Entity except, BlockPos p, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, p.getX() + 0.5, p.getY() + 0.5, p.getZ() + 0.5, sound, source, volume, pitch);
    }
    public void playLocalSound(Entity at, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Recorded on either side here, while Minecraft's server side plays nothing for a local
        // sound.
        playSound(null, at.getX(), at.getY(), at.getZ(), sound, source, volume, pitch);
    }
}
