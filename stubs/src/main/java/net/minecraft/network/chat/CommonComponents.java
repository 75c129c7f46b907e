// Stand-in for the game (Minecraft): texts shared by many screens.
package net.minecraft.network.chat;

public class CommonComponents {
    public static final Component EMPTY = Component.literal("");
    public static final Component NEW_LINE = Component.literal("\n");
}
