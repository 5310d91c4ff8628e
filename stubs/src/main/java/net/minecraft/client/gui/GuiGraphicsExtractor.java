// Stand-in for Minecraft's GuiGraphicsExtractor: records each HUD draw call (fill, text, image) in order.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    public final List<Record> draws = new ArrayList<>();
    private final int width, height;

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() { return width; }

    public int guiHeight() { return height; }

    public void fill(int x0, int y0, int x1, int y1, int color) { draws.add(new Fill(x0, y0, x1, y1, color)); }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) { draws.add(new Text(text, x, y, color, shadow)); }

    // The region of regionWidth x regionHeight at (u, v) is stretched over width x height on screen.
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        draws.add(new Blit(texture, x, y, width, height, u / textureWidth, v / textureHeight, (u + regionWidth) / textureWidth, (v + regionHeight) / textureHeight));
    }

    public record Fill(int x0, int y0, int x1, int y1, int color) {}

    public record Text(String text, int x, int y, int color, boolean shadow) {}

    // u0..v1 are the sampled part of the texture, as fractions of its size.
    public record Blit(Identifier texture, int x, int y, int width, int height, float u0, float v0, float u1, float v1) {}
}
