// Stand-in for the game (Minecraft): names how a draw call is rendered; rendering is not rebuilt.
package com.mojang.blaze3d.pipeline;

/**
 * Has no members in this stub, unlike the game's class, which holds shaders and render state.
 */
public class RenderPipeline {
}
