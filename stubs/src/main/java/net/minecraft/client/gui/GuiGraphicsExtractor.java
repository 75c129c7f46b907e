// Stand-in for the game (Minecraft): collects what a screen draws; the renderer is not rebuilt, so the calls are only kept.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    public final List<Blit> blits = new ArrayList<>();

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        this.blits.add(new Blit(pipeline, sprite, x, y, width, height));
    }

    public record Blit(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
    }
}
