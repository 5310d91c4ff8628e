// Stand-in for Minecraft's StructureTemplate: size and blocks read from gzip structure NBT, placed block by block.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.*;
import java.util.*;
import java.util.zip.GZIPInputStream;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class StructureTemplate {
    private final Vec3i size;
    private final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();

    // The game's layout: size [x,y,z], palette [{Name, Properties}], blocks [{pos, state}]; unknown blocks are skipped.
    @SuppressWarnings("unchecked")
    StructureTemplate(InputStream raw) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(raw)));
        in.readByte();
        in.readUTF();
        Map<String, Object> nbt = (Map<String, Object>) read(in, 10);
        size = pos((List<Integer>) nbt.get("size"));
        List<BlockState> palette = new ArrayList<>();
        for (Map<String, Object> e : (List<Map<String, Object>>) nbt.get("palette")) {
            // A name missing from the registry skips the palette entry, where the game reads it as
            // air and places air there.
            Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse((String) e.get("Name")));
            BlockState state = block == null ? null : block.defaultBlockState();
            Map<String, Object> props = (Map<String, Object>) e.getOrDefault("Properties", Map.of());
            if (state != null) for (Property<?> p : state.getProperties()) if (props.get(p.getName()) instanceof String v) state = with(state, p, v);
            palette.add(state);
        }
        // Per-block nbt, the entities list and a multi-palette list are not read, though the game
        // uses all three.
        for (Map<String, Object> e : (List<Map<String, Object>>) nbt.get("blocks")) {
            BlockState state = palette.get((Integer) e.get("state"));
            if (state != null) blocks.put(pos((List<Integer>) e.get("pos")), state);
        }
    }
    // Only the tag types these files use: int, string, list, compound.
    private static Object read(DataInputStream in, int type) throws IOException {
        switch (type) {
            case 3: return in.readInt();
            case 8: return in.readUTF();
            case 9:
                int elementType = in.readByte(), n = in.readInt();
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < n; i++) list.add(read(in, elementType));
                return list;
            case 10:
                Map<String, Object> map = new HashMap<>();
                for (int t; (t = in.readByte()) != 0; ) map.put(in.readUTF(), read(in, t));
                return map;
            default: throw new IOException("Unsupported NBT tag type " + type);
        }
    }
    private static BlockPos pos(List<Integer> v) { return new BlockPos(v.get(0), v.get(1), v.get(2)); }
    private static <T> BlockState with(BlockState s, Property<T> p, String value) { return p.getValue(value).map(v -> s.setValue(p, v)).orElse(s); }

    public Vec3i getSize() { return size; }
    public boolean placeInWorld(Level level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
        // Ignores pivot, settings, random and processors, so there is no rotation, mirroring or
        // entity placement as in the game.
        blocks.forEach((p, s) -> level.setBlock(pos.offset(p), s, flags));
        return !blocks.isEmpty();
    }
}
